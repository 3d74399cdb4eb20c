echo "reboot $1"
