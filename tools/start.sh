#!/bin/bash
# Starts the app as its host does: builds it, starts the stand-in servers, launches MainActivity under
# Robolectric (with the stand-ins' hosts file and trust store), lets it settle, and writes the screen as
# target/start/screen.png and its text as target/start/screen.txt.
# usage: tools/start.sh [--client ID | --link URI] [--settle SECONDS]
#   --client ID   open the store with this client id (through the app's deep link norsanor://open?store=ID)
#   --link URI    open the app with this deep link (e.g. norsanor://open/product/{productId}/{title})
set -euo pipefail
cd "$(dirname "$0")/.."
link="" settle=8
while [ $# -gt 0 ]; do
  case "$1" in
    --client) link="norsanor://open?store=$(python3 -c 'import sys, urllib.parse; print(urllib.parse.quote(sys.argv[1]))' "$2")"; shift 2 ;;
    --link) link="$2"; shift 2 ;;
    --settle) settle="$2"; shift 2 ;;
    *) echo "usage: $0 [--client ID | --link URI] [--settle SECONDS]" >&2; exit 2 ;;
  esac
done
started=""
if ! stubs/server/run.sh status >/dev/null 2>&1; then stubs/server/run.sh start; started=1; fi
trap '[ -n "$started" ] && stubs/server/run.sh stop' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.link=$link" "-Dstart.settle=$settle"
echo "screen: target/start/screen.png, text: target/start/screen.txt"
