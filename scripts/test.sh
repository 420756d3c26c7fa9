#!/usr/bin/env bash
# The test command: installs what is missing, starts the backend, builds and runs every test,
# and stops the backend again.
set -euo pipefail
cd "$(dirname "$0")/.."
trap 'bash server/stop.sh' EXIT
bash scripts/setup.sh
mvn -B test
