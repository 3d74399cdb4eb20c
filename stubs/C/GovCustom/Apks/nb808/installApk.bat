echo "installApk nb808 $1"
