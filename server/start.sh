#!/usr/bin/env bash
# Starts the backend in the background: a throwaway PostgreSQL cluster and Parse Server
# (index.js) on 127.0.0.1:1337, then seeds it. Installs what is missing first. stop.sh ends both.
set -euo pipefail
cd "$(dirname "$0")"
STATE=${BACKEND_STATE:-/tmp/liveline-backend}
PGBIN=/usr/lib/postgresql/15/bin

if [ ! -x $PGBIN/initdb ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 >/dev/null
fi
[ -d node_modules ] || npm ci --ignore-scripts --no-audit --no-fund

bash ./stop.sh >/dev/null 2>&1 || true
rm -rf "$STATE"; mkdir -p "$STATE/sock"; chown -R postgres "$STATE"
runuser -u postgres -- $PGBIN/initdb -D "$STATE/pg" -U postgres -A trust -E UTF8 --locale=C.UTF-8 >/dev/null
runuser -u postgres -- $PGBIN/pg_ctl -D "$STATE/pg" -l "$STATE/pg.log" -w \
  -o "-p 5433 -k $STATE/sock -c listen_addresses=127.0.0.1" start >/dev/null
head -1 "$STATE/pg/postmaster.pid" > "$STATE/pg.pid"
runuser -u postgres -- $PGBIN/createdb -h 127.0.0.1 -p 5433 -U postgres parse

DATA_DIR="$STATE/data" nohup node index.js > "$STATE/server.log" 2>&1 &
echo $! > "$STATE/server.pid"
healthy() { node -e "fetch('http://127.0.0.1:1337/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; }
for _ in $(seq 1 60); do healthy && break; sleep 0.5; done
healthy || { cat "$STATE/server.log"; exit 1; }
node seed.js
