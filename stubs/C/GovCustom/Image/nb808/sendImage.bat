echo "sendImage nb808 $1"
