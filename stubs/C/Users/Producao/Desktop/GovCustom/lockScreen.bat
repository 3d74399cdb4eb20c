echo "lockScreen $1"
