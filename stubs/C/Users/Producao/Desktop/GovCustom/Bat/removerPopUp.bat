echo "removerPopUp $1"
