#!/bin/bash
# Called by maven-antrun (generate-sources) after dependency:copy-dependencies put every AAR of the
# resolved tree (all scopes) into target/aar/*.aar.
#  1. AAR classes -> target/classes (so kotlinc/javac/surefire see them; Maven never puts an AAR on a class path)
#  2. aapt: app res + every AAR res -> target/resources.ap_, R.java for every AAR package (library R classes are
#     not in classes.jar); the app's own R is checked in, ids pinned by res/values/public.xml
#  3. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; T=$2; AAR=$T/aar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r $T/generated-test-resources/com/android/tools
{
  RES=(); PKGS=()
  rm -rf $T/aar-x && mkdir -p $T/aar-x
  for a in $AAR/*.aar; do
    d=$T/aar-x/$(basename $a .aar); mkdir -p $d
    unzip -qo $a 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d $d 2>/dev/null || [ $? -eq 11 ]
  done
  # Debian's framework-res.apk is API 29: drop AAR resource dirs for API 30+ (values-v31, drawable-v34, ...)
  find $T/aar-x -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # ... and drop single-line references to android: attrs that API 29 lacks (android:lStar in declare-styleable, ...)
  aapt dump resources $FRAMEWORK 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > $T/fw-attrs.txt
  find $T/aar-x -path '*/res/values*' -name '*.xml' | while read x; do
    awk -v L=$T/fw-attrs.txt 'BEGIN{while((getline a < L)>0) ok[a]=1}
      { if (match($0, /<(attr|item) name="android:[A-Za-z0-9_]+"/)) { n=substr($0,RSTART,RLENGTH); sub(/.*android:/,"",n); sub(/"$/,"",n);
          if (!(n in ok) && ($0 ~ /\/>[[:space:]]*$/ || $0 ~ /<\/item>[[:space:]]*$/)) next } print }' "$x" > "$x.tmp" && mv "$x.tmp" "$x"
  done
  # aapt2-only syntax that Debian's aapt (v1) rejects
  find $T/aar-x -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' 
  for d in $T/aar-x/*/; do
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d $d/res ] && [ -f $d/AndroidManifest.xml ]; then
      RES+=(-S "$d/res")
    fi
    if [ -f $d/AndroidManifest.xml ] && [ -s $d/R.txt ]; then
      p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
  PKGS+=(app.norsanor.resources)
  extra=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "app.norsanor.sedmanshoesltd" | paste -sd: -)
  rm -rf $T/r-tmp && mkdir -p $T/r-tmp
  aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M $BASE/src/main/AndroidManifest.xml -S $BASE/src/main/res "${RES[@]}" \
      -I $FRAMEWORK --min-sdk-version 24 --target-sdk-version 34 \
      --extra-packages "$extra" -J $T/r-tmp -F $T/resources.ap_
  # both app R classes are checked in: keep aapt's copies only to prove that every pinned name has its id
  for p in app/norsanor/sedmanshoesltd app/norsanor/resources; do
    python3 - $BASE/src/main/java/$p/R.java $T/r-tmp/$p/R.java <<'PY'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'int (\w+) ?= ?(0x[0-9a-fA-F]+);', line)
        if m: out[cls + '.' + m.group(1)] = int(m.group(2), 16)
    return out
pinned, made = ids(sys.argv[1]), ids(sys.argv[2])
bad = [k for k, v in pinned.items() if made.get(k) != v]
if bad: sys.exit('%s: ids that aapt did not produce: %s' % (sys.argv[1], ', '.join(bad[:20])))
PY
    mv $T/r-tmp/$p/R.java $T/aapt-$(basename $p)-R.java.txt
  done
  rm -rf $T/generated-sources/r && mv $T/r-tmp $T/generated-sources/r
}
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=app.norsanor.sedmanshoesltd
P
