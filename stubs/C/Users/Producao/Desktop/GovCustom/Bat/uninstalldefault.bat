echo "uninstalldefault $1"
