#!/bin/bash
# Links the app's resources with Debian's aapt (aapt 1, API 29 framework):
#  - src/main/res first, then each unpacked AAR's res/ (qualifiers above v29 left out),
#  - R classes for the app, its library and compose packages and every AAR package,
#  - the resource apk (with src/main/assets and the AARs' assets) and Robolectric's test_config.properties.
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
ASSETS="$B/assets"
rm -rf "$RES" "$ASSETS" "$B/generated-sources/r"
mkdir -p "$ASSETS"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$ASSETS/"
mkdir -p "$RES" "$B/generated-sources/r"
args=(-S "$ROOT/src/main/res")
pkgs=(eu.velromex.library eu.velromex.compose)
for f in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$f" .aar)/"
  # the AARs' assets are merged as a Gradle build merges them
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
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
    # framework attributes newer than API 29 (core >= 1.7 declares android:lStar, API 31): left out of
    # the link and put back into R's styleables below with their framework ids
    find "$RES/$name" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"[^>]*\/>/d' {} +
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
cp -rL "$ROOT/src/main/res" "$RES/main-res"
rm -rf "$RES/main-res/navigation"
args[1]="$RES/main-res"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${args[@]}" -I "$FRAMEWORK" \
  -A "$ASSETS" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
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
python3 - "$B/generated-sources/r" <<'PY'
import os, re, sys
NEWER = {'ColorStateListItem': [('android_lStar', 0x0101056a)]}
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path).read()
    for styleable, extra in NEWER.items():
        m = re.search(r'public static final int\[\] %s\s*=\s*\{\s*([^}]*)\};' % styleable, text)
        if not m:
            continue
        old = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        names = {}
        for f, idx in re.findall(r'public static final int %s_(\w+)\s*=\s*(\d+);' % styleable, text):
            names[int(idx)] = f
        entries = [(old[i], names.get(i)) for i in range(len(old))] + [(v, n) for n, v in extra]
        entries.sort()
        text = text.replace(m.group(0), 'public static final int[] %s={\n            %s\n        };' % (
            styleable, ', '.join('0x%08x' % v for v, _ in entries)))
        text = re.sub(r'\n\s*public static final int %s_\w+\s*=\s*\d+;' % styleable, '', text)
        fields = ''.join('\n        public static final int %s_%s=%d;' % (styleable, n, i)
                         for i, (_, n) in enumerate(entries) if n)
        text = text.replace('public static final int[] %s={' % styleable, fields.lstrip('\n') + '\n        public static final int[] %s={' % styleable, 1)
    open(path, 'w').write(text)
PY
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$B/resources.ap_
android_custom_package=eu.velromex.driver
PROPS
