#!/usr/bin/env bash
# Usage: android-res.sh <basedir> <R package> <framework res: framework-res.apk>
# Reads target/aars.txt (AAR paths in Maven order, written by dependency:build-classpath),
# unpacks each AAR's classes into target/classes, runs aapt over app + AAR resources,
# writes R.java for the app and every library package, the resource apk, and
# Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$1"; PKG="$2"; FRAMEWORK="$3"
T=target; X=$T/aar
# Sources in the build: src/main/java less the paths listed in build/excluded.txt (files left out, see README)
SRC=$T/main-java; rm -rf "$SRC"; cp -r src/main/java "$SRC"
for p in $(grep -v '^\s*\(#\|$\)' build/excluded.txt); do rm -rf "$SRC"/$p; done
rm -rf "$X" "$T/generated-sources/r"; mkdir -p "$X" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
# aapt v1 knows no res/navigation: copy app res, move nav graphs to res/xml, rewrite @navigation/ refs,
# and add an R.navigation class (same ids as R.xml) to the generated R.java afterwards.
APPRES=$T/app-res; rm -rf "$APPRES"; cp -r src/main/res "$APPRES"
python3 "$(dirname "$0")/strip-databinding.py" "$APPRES"   # <layout> data-binding files -> plain layouts
NAVS=()
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml"; for f in "$APPRES"/navigation/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml/"; done
  rmdir "$APPRES/navigation"; { grep -rlZ '@navigation/' "$APPRES" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fi
# aapt v1 fails on an @id/x used before (or without) its @+id/x; aapt2 does not: use @+id everywhere
fix_ids() { find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
fix_ids "$APPRES"
RES=(-S "$APPRES"); PKGS=(); ASSETS=(); i=0
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
for aar in $(tr ':' '\n' < $T/aars.txt); do
  d=$X/$((i++))-$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects: a format on a framework attr in a declare-styleable; <id name=.../>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # aapt2 <macro>s (material >= 1.7): inline each @macro/x reference, then drop the definitions
    sed -n -E 's#^\s*<macro name="([^"]*)">([^<]*)</macro>\s*$#s|@macro/\1([<"[:space:]])|\2\\1|g#p' "$d"/res/values/*.xml > "$d/macros.sed" 2>/dev/null || true
    if [ -s "$d/macros.sed" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/^\s*<macro name=/d' {} +
    fi
    # framework attributes newer than framework-res.apk (API 29): drop them, and the -v30+ folders
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec sed -i -E -e '/<attr name="android:lStar"\s*\/>/d' -e 's/\s+android:lStar="[^"]*"//g' -e '/<item name="android:lStar">/d' {} +
    fix_ids "$d/res"
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
# android:lStar is not in API 29's framework-res: core reads it through R.styleable.ColorStateListItem_android_lStar
find $T/generated-sources/r -name R.java -exec sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_)lStar( ?= ?)([0-9]+);/&\n\1android_lStar\3\4;/' {} +
if [ ${#NAVS[@]} -gt 0 ]; then
  RJ=$T/generated-sources/r/${PKG//.//}/R.java
  NAVCLASS="    public static final class navigation {"
  for n in "${NAVS[@]}"; do
    id=$(sed -n "/public static final class xml {/,/^    }/s/.* int $n=\(0x[0-9a-f]*\);.*/\1/p" "$RJ")
    NAVCLASS+=" public static final int $n=$id;"
  done
  NAVCLASS+=" }"
  sed -i '$d' "$RJ"; printf '%s\n}\n' "$NAVCLASS" >> "$RJ"
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
P
