#!/usr/bin/env bash
# The build's generate-sources step (called by pom.xml with the build folder):
#  1. copies the source files listed in build/includes/*.txt (bash globs under src/main/java, ** included;
#     a line "-glob" takes files out again) to BUILD/included-src, the folder that kotlinc and javac compile;
#  2. unpacks the AAR dependencies (copied by maven-dependency-plugin) and their classes into BUILD/classes
#     (test-scope AARs into BUILD/test-classes), rewriting the three constructs that aapt v1 rejects in their res;
#  3. runs Debian's aapt: the R classes of every package that the code imports and of each AAR, and the
#     resource apk that Robolectric loads (BUILD/resources.ap_).
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
shopt -s globstar nullglob
LISTS=("$ROOT"/build/includes/*.txt)

# 1. sources
rm -rf "$B/included-src"
mkdir -p "$B/included-src"
(
  cd src/main/java
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${LISTS[@]}" | { grep -v -e '^$' -e '^-' || true; } | while read -r p; do
    for f in $p; do if [ -f "$f" ]; then cp --parents "$f" "$B/included-src/"; fi; done
  done
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${LISTS[@]}" | { grep '^-' || true; } | cut -c2- | while read -r p; do
    (cd "$B/included-src" && for f in $p; do rm -f "$f"; done)
  done
)

# 2. AARs
unpack() { # $1: folder of copied AARs, $2: where their classes go
  mkdir -p "$2"
  find "$B/aar/$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    name=$(basename "$aar" .aar)
    d="$B/aar-x/$name"
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
    fi
    if [ ! -f "$2/.aar-$name" ]; then
      if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null; fi
      for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; done
      touch "$2/.aar-$name"
    fi
  done
}
unpack main "$B/classes"
unpack test "$B/test-classes"
for d in classes test-classes; do # ARouter as a phone build jetifies it
  if [ -d "$B/$d/com/alibaba/android/arouter" ]; then python3 build/jetify.py "$B/$d/com/alibaba/android/arouter"; fi
done

# 3. aapt
EXTRA="com.galvarel.app.score:com.galvarel.app.news:com.galvarel.app.live:com.galvarel.app.user:com.galvarel.app.match"
EXTRA="$EXTRA:com.galvarel.app.baselib:com.galvarel.app.thirdLibs"
EXTRA="$EXTRA:com.galdanex.sports1.baselib:com.galdanex.sports1.score:com.galdanex.sports1.user"
ARGS=(-S src/main/res)
if [ -d src/main/assets ]; then ARGS+=(-A src/main/assets); fi
for aar in $(find "$B/aar/main" -name '*.aar' | sort); do
  d="$B/aar-x/$(basename "$aar" .aar)"
  if [ -d "$d/res" ]; then ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then ARGS+=(-A "$d/assets"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then EXTRA="$EXTRA:$pkg"; fi
done
stamp="$B/resources.ap_"
if [ -f "$stamp" ] && [ -d "$B/generated-sources/r/com" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build/prepare.sh pom.xml $( [ -d src/main/assets ] && echo src/main/assets) -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$B/generated-sources/r"
mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" \
  --extra-packages "$EXTRA" -F "$B/resources.ap_"
