#!/usr/bin/env bash
# Starts the sync server stand-in and the app from its launcher activity under Robolectric, and
# writes a PNG of the home screen to target/screens/home.png.
set -euo pipefail
cd "$(dirname "$0")"
server=$(bash stubs/serve.sh)
trap 'kill "$server"' EXIT
mvn -B -q test -Dtest=HomeScreenTest
echo "home screen: target/screens/home.png"
