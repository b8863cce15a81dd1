#!/bin/bash
# Lays out target/src-in: src/main/java less every path listed in tools/excluded-sources.txt, which
# names what can't compile yet (one path a line, relative to src/main/java; '#' starts a comment).
# Kotlin and Java are compiled from there, so a file is brought into the build by deleting its line.
set -euo pipefail
BASE=$1; T=$2
rm -rf $T/src-in && mkdir -p $T
cp -al $BASE/src/main/java $T/src-in 2>/dev/null || cp -a $BASE/src/main/java $T/src-in
sed -e 's/#.*//' -e 's/[[:space:]]*$//' $BASE/tools/excluded-sources.txt | awk 'NF' | while read -r p; do
  [ -e "$T/src-in/$p" ] || { echo "excluded-sources.txt: no such path: $p" >&2; exit 1; }
  rm -rf "$T/src-in/$p"
done
