#!/bin/bash
# Rewrites the AARs built on the old support library (copied by maven-dependency-plugin into
# $T/aars) to androidx with build/Jetify.java, once each, and makes the ARouter annotation
# processor that knows androidx.fragment.app.Fragment (installed as local.arouter:arouter-compiler-androidx).
# usage: jetify.sh <build dir>
set -euo pipefail
T=$1; HERE=$(cd "$(dirname "$0")" && pwd); TOOLS=$T/tools
CP=$(ls "$TOOLS"/*.jar | grep -v arouter-compiler | tr '\n' ':')
ARGS=()
for n in com.alibaba.android.vlayout com.alibaba.android.ultraviewpager com.alibaba.arouter-api com.yalantis.ucrop; do
  for f in "$T"/aars/$n-*.aar; do
    [ -e "$f" ] || continue
    m="$T/aars/.jetified-$(basename "$f")"
    if [ ! -f "$m" ] || [ "$f" -nt "$m" ]; then ARGS+=("$f" "$T/aars/.tmp-$(basename "$f")"); fi
  done
done
A=$TOOLS/arouter-compiler-androidx-1.5.2.jar
if [ ! -f "$A" ]; then ARGS+=("$TOOLS/arouter-compiler-1.5.2.jar" "$A"); fi
if [ ${#ARGS[@]} -gt 0 ]; then
  java -cp "$CP" "$HERE/Jetify.java" "${ARGS[@]}"
  for ((i = 0; i < ${#ARGS[@]}; i += 2)); do
    out=${ARGS[i+1]}
    case "$out" in */.tmp-*) mv "$out" "${ARGS[i]}"; touch "$T/aars/.jetified-$(basename "${ARGS[i]}")";; esac
  done
fi
