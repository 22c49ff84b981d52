#!/usr/bin/env bash
# Starts the sync server stand-in (stubs/SyncServer.java) on port 80 in the background, on a copy
# of its data in target/sync-data.json (tests change that copy), and prints its process id.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/stubs
javac -d target/stubs stubs/SyncServer.java src/main/java/com/aes/java/android/AES.java \
  src/main/java/com/aes/java/android/MyAes.java
cp stubs/sync-data.json target/sync-data.json
java -cp target/stubs SyncServer target/sync-data.json stubs 80 > target/stubs/server.log 2>&1 &
pid=$!
for _ in $(seq 50); do
  (echo > /dev/tcp/127.0.0.1/80) 2> /dev/null && break
  sleep 0.2
done
echo "$pid"
