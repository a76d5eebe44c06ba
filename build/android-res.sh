#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into $T/aars (once each) and puts their
# classes into $T/aar-classes; links the app's resources with the AARs' by Debian's aapt2 into
# $OUT/resources.ap_; writes R.java for the app package and the extra packages (all symbols) and
# for every library package (the symbols its AAR's R.txt lists) into $OUT/generated-sources/r.
# usage: android-res.sh <build dir> <app package> [more R packages, colon-separated] [out dir]
# env: ANDROID_ALL_JAR = org.robolectric:android-all jar (adds SDK 30-35 public framework
#      resources such as android:attr/lStar to Debian's SDK 29 framework-res.apk)
set -euo pipefail
T=$1; APP_PKG=$2; EXTRA=${3:-}; OUT=${4:-$1}
HERE=$(cd "$(dirname "$0")" && pwd)
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-src/main/res}
ASSETS=${ASSETS:-src/main/assets}
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt2 >/dev/null || ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: needs Debian's packages aapt and android-framework-res" >&2; exit 1
fi
X=$T/aar; FLAT=$T/aapt2-flat; GEN=$OUT/generated-sources/r; CLASSES=$T/aar-classes
mkdir -p "$X" "$CLASSES" "$FLAT" "$OUT"
I_ARGS=(-I "$FRAMEWORK")
if [ -n "${ANDROID_ALL_JAR:-}" ]; then           # framework add-on, built once
  ADD=$T/framework-addon
  if [ ! -f "$ADD.apk" ] || [ "$ANDROID_ALL_JAR" -nt "$ADD.apk" ]; then
    rm -rf "$ADD"; java "$HERE/FrameworkAddon.java" "$ANDROID_ALL_JAR" "$FRAMEWORK" "$ADD"
    aapt2 compile --dir "$ADD/res" -o "$ADD/res.zip"
    aapt2 link -o "$ADD.apk" --manifest "$ADD/AndroidManifest.xml" "$ADD/res.zip"
  fi
  I_ARGS+=(-I "$ADD.apk")
fi
R_ARGS=(); LIBS=(); LIB_ASSETS=()
for f in "$T"/aars/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$X/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then   # unpack and compile once per AAR
    rm -rf "$d" "$FLAT/$n.zip"; mkdir -p "$d"
    unzip -qo "$f" -d "$d" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 'libs/*.jar' 'assets/*' 2>/dev/null || [ $? -eq 11 ]
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qo "$j" -d "$CLASSES" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
        # Kotlin finds top-level functions through META-INF/*.kotlin_module: keep those
        unzip -qo "$j" -d "$CLASSES" 'META-INF/*.kotlin_module' 2>/dev/null || [ $? -eq 11 ]
      fi
    done
    if [ -d "$d/res" ] && grep -rqs '<macro' "$d/res"; then java "$HERE/ExpandMacros.java" "$d/res"; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"; fi
    touch "$d"
  fi
  if [ -f "$FLAT/$n.zip" ]; then R_ARGS+=(-R "$FLAT/$n.zip"); fi
  if [ -d "$d/assets" ]; then LIB_ASSETS+=(-A "$d/assets"); fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then LIBS+=("$p=$d/R.txt")
  elif [ -n "$p" ] && [ ! -e "$d/R.txt" ] && [ -f "$FLAT/$n.zip" ]; then LIBS+=("$p"); fi   # no R.txt: all symbols
done
# the app's own resources: compiled every time, given last so they override the AARs'
rm -f "$OUT/app-res.zip"
if [ -d "$APP_RES" ]; then aapt2 compile --dir "$APP_RES" -o "$OUT/app-res.zip"; R_ARGS+=(-R "$OUT/app-res.zip"); fi
IFS=: read -ra E <<< "$EXTRA"
A_ARGS=(); if [ -d "$ASSETS" ]; then A_ARGS+=(-A "$ASSETS"); fi; A_ARGS+=("${LIB_ASSETS[@]}")
# STABLE_IDS (optional, for quick relinks of a built tree): keep earlier ids, see aapt2 --stable-ids
if [ -n "${STABLE_IDS:-}" ]; then I_ARGS+=(--stable-ids "$STABLE_IDS"); fi
if ! aapt2 link -o "$OUT/resources.ap_.new" "${I_ARGS[@]}" --manifest "$MANIFEST" \
  --auto-add-overlay --no-version-vectors --output-text-symbols "$OUT/R.txt.new" \
  "${A_ARGS[@]}" "${R_ARGS[@]}"; then
  # RES_TOLERANT (build/check.sh): keep the last linked resources and R so that the compile goes on
  if [ -n "${RES_TOLERANT:-}" ] && [ -d "$GEN" ]; then echo "android-res.sh: RESOURCE LINK FAILED (above); the last good R is used" >&2; exit 0; fi
  exit 1
fi
mv "$OUT/resources.ap_.new" "$OUT/resources.ap_"; mv "$OUT/R.txt.new" "$OUT/R.txt"
rm -rf "$GEN"; mkdir -p "$GEN"
java "$HERE/GenR.java" "$OUT/R.txt" "$GEN" "$APP_PKG" "${E[@]}" "${LIBS[@]}"
echo "android-res.sh: $((${#R_ARGS[@]} / 2)) resource sets linked into $OUT/resources.ap_; $(find "$GEN" -name R.java | wc -l) R classes in $GEN"
