#!/usr/bin/env bash
# Starts the app under Robolectric against the local server stand-in (tools/start.sh),
# or the server stand-in alone (tools/start.sh server).
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/setup-apt.sh
mvn -q -B test-compile
if [ "${1:-}" = server ]; then mvn -q -B exec:exec@start -Dstart.main=stubserver.StubServer
else mvn -q -B exec:exec@start; fi
