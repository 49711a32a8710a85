#!/bin/sh
set -e
run() {
  mvn -B -q compile exec:java -Dexec.mainClass=Example -Dexec.args="$1" 2>&1
}
run "forge minecraft" | grep -q joined
run "forge cheat" | grep -q "Not whitelisted: cheat"
run "$(echo $(seq 513))" | grep -q "Invalid ModWhitelist mods count: 513"
