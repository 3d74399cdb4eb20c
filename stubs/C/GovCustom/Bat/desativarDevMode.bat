echo "desativarDevMode $1"
