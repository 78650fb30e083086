#!/usr/bin/env bash
# Turns the AARs/apklibs copied by maven-dependency-plugin (target/aar/{main,test}) into what javac
# and Robolectric need:
#  - classes.jar + libs/*.jar of main AARs -> target/classes, of test AARs -> target/test-classes
#  - apklib sources (src/) -> target/generated-sources/apklib (added as a source root by build-helper)
#  - aapt: R.java for the app package and every library package (--extra-packages) into
#    target/generated-sources/r, and a binary resources apk target/android/resources.ap_ that
#    Robolectric loads in its default binary mode (see test_config.properties).
set -euo pipefail
BASEDIR=$1; TARGET=$2; PKG=$3; EXTRA_OWN=${4:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

OUT=$TARGET/android; GEN=$TARGET/generated-sources/r; APKLIB_SRC=$TARGET/generated-sources/apklib
AAR_MAIN=$OUT/aar-main; AAR_TEST=$OUT/aar-test
rm -rf "$OUT" "$GEN" "$APKLIB_SRC"
mkdir -p "$OUT/assets" "$GEN" "$APKLIB_SRC" "$TARGET/classes" "$TARGET/test-classes"

# unzip exits 11 when every entry is excluded (e.g. an umbrella AAR whose classes.jar holds only META-INF)
unz() { unzip -qqo "$@" 2>/dev/null || { rc=$?; [ $rc -eq 11 ] || return $rc; }; }

unpack_libs() { # $1 = dir of .aar/.apklib files, $2 = destination root
  mkdir -p "$2"
  for a in "$1"/*.aar "$1"/*.apklib; do
    [ -f "$a" ] || continue
    unz "$a" -d "$2/$(basename "${a%.*}")"
  done
}
unpack_libs "$TARGET/aar/main" "$AAR_MAIN"
unpack_libs "$TARGET/aar/test" "$AAR_TEST"

extract_classes() { # $1 = unpacked-libs root, $2 = destination classes dir
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unz "$j" -x 'META-INF/*' -d "$2"
    done
    # apklib: Java sources, compiled with the app
    [ -d "$d"src ] && cp -r "$d"src/. "$APKLIB_SRC/"
  done
  return 0
}
extract_classes "$AAR_MAIN" "$TARGET/classes"
extract_classes "$AAR_TEST" "$TARGET/test-classes"

RES_ARGS=(); EXTRA=()
[ -d "$BASEDIR/src/main/res" ] && RES_ARGS+=(-S "$BASEDIR/src/main/res")
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"
for d in "$AAR_MAIN"/*/; do
  d=${d%/}
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$PKG" ] && [[ " ${EXTRA[*]:-} " != *" $p "* ]]; then EXTRA+=("$p"); fi
  fi
done
cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
for p in ${EXTRA_OWN//:/ }; do EXTRA+=("$p"); done
EXTRA_JOINED=$(IFS=:; echo "${EXTRA[*]:-}")
echo "android-prep: $(( ${#RES_ARGS[@]} / 2 )) res dirs, extra packages: $EXTRA_JOINED"
aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  ${EXTRA_JOINED:+--extra-packages "$EXTRA_JOINED"} \
  -J "$GEN" -F "$OUT/resources.ap_"
echo "android-prep: R.java files: $(find "$GEN" -name R.java | wc -l)"
