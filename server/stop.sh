#!/usr/bin/env bash
# Stops what start.sh started: Parse Server, then PostgreSQL, by their PIDs.
STATE=${BACKEND_STATE:-/tmp/liveline-backend}
for name in server pg; do
  if [ -f "$STATE/$name.pid" ]; then
    pid=$(cat "$STATE/$name.pid")
    kill "$pid" 2>/dev/null
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
    rm -f "$STATE/$name.pid"
  fi
done
