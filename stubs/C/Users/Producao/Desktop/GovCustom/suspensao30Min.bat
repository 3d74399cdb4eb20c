echo "suspensao30Min $1"
