#!/usr/bin/env bash
# The start command: with the backend up, Robolectric starts the launcher activity (SplashActivity),
# which fetches the settings and opens the home screen; StartApp prints what that screen shows.
# The backend keeps running; server/stop.sh ends it.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/setup.sh
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
