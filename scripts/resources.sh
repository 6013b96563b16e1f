#!/bin/bash
# Links the app's resources with Debian's aapt (aapt 1, API 29 framework):
#  - src/main/res first, then each unpacked AAR's res/ (qualifiers above v29 left out),
#  - R classes for the app, its library and compose packages and every AAR package,
#  - the resource apk and Robolectric's test_config.properties.
# Usage: resources.sh BUILD_DIR   (run from the project root)
set -euo pipefail
B="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }
# unpack the AARs: each to aar/NAME, its classes.jar and libs/*.jar to the class path
unpack() { # DIR_OF_AARS CLASSES_DIR
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    n=$(basename "$f" .aar); d="$B/aar/$n"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'; done
      touch "$d/.done"
    fi
  done
}
unpack "$B/aar-files" "$B/classes"
unpack "$B/aar-test-files" "$B/test-classes"
RES="$B/aar-res"
rm -rf "$RES" "$B/generated-sources/r"
mkdir -p "$RES" "$B/generated-sources/r"
args=(-S "$ROOT/src/main/res")
pkgs=(eu.velromex.library eu.velromex.compose)
for f in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$f" .aar)/"
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$RES/$name"
    for q in "$d"/res/*/; do
      qn=$(basename "$q")
      if [[ "$qn" =~ -v([0-9]+)$ ]] && [ "${BASH_REMATCH[1]}" -gt 29 ]; then continue; fi
      cp -r "$q" "$RES/$name/"
    done
    # aapt 1 knows no <id> tag (newer AARs write their ids so): same id as an <item type="id">
    find "$RES/$name" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    args+=(-S "$RES/$name")
  fi
done
# aapt 1 knows no navigation/ resource type: the graphs are linked as xml/ resources and R gets a
# navigation class with their ids (NavInflater reads any XML resource)
if [ -d "$ROOT/src/main/res/navigation" ]; then
  mkdir -p "$RES/_navigation/xml"
  cp "$ROOT"/src/main/res/navigation/*.xml "$RES/_navigation/xml/"
  args=(-S "$ROOT/src/main/res" -S "$RES/_navigation" "${args[@]:2}")
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'eu.velromex.driver' | paste -sd: -)
cp -r "$ROOT/src/main/res" "$RES/main-res"
rm -rf "$RES/main-res/navigation"
args[1]="$RES/main-res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${args[@]}" -I "$FRAMEWORK" \
  -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
if [ -d "$RES/_navigation" ]; then
  python3 - "$B/generated-sources/r" "$RES/_navigation/xml" <<'PY'
import os, re, sys
names = [f[:-4] for f in os.listdir(sys.argv[2]) if f.endswith('.xml')]
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path).read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
    if not xml:
        continue
    fields = [l for l in xml.group(1).splitlines() if re.search(r'int (%s)=' % '|'.join(names), l)]
    cls = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
    text = text.rstrip()[:-1] + cls + '}\n'
    open(path, 'w').write(text)
PY
fi
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$B/resources.ap_
android_custom_package=eu.velromex.driver
PROPS
