#!/bin/bash
# Starts the program: the stand-in server, then the app under Robolectric from its launcher activity.
# Prints the screen reached and saves it as target/start-screen.png.
# Options (passed on): -Dstart.phone=+40700000001 -Dstart.password=taxi1234 (log a driver in first),
# -Dstart.mqtt=true (MQTT instead of TCP).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -E '(STANDIN|SCREEN|DIALOG|PNG) |Exception'
