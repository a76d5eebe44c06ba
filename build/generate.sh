#!/bin/bash
# Everything the compilers need besides the sources themselves: AAR classes, linked resources and
# R classes (android-res.sh), the kotlinx.android.synthetic accessors (SyntheticGen.java), the data
# binding classes (BindingGen.java) and the source set (Sources.java, reads build/excluded.txt).
# usage: generate.sh <build dir> excluded|all [out dir]     env: ANDROID_ALL_JAR, APP_PKG, EXTRA_PKGS
set -euo pipefail
T=$1; MODE=${2:-excluded}; OUT=${3:-$1}; HERE=$(cd "$(dirname "$0")" && pwd)
bash "$HERE/android-res.sh" "$T" "$APP_PKG" "$EXTRA_PKGS" "$OUT"
if [ "$OUT" = "$T" ]; then mkdir -p "$T/classes"; cp -al -n "$T/aar-classes/." "$T/classes/" 2>/dev/null || cp -a -n "$T/aar-classes/." "$T/classes/"; fi
java "$HERE/SyntheticGen.java" "$OUT/generated-sources/synthetic" --fragment "src/main/res=$APP_PKG"
if [ -f "$HERE/BindingGen.java" ]; then java "$HERE/BindingGen.java" "$OUT/generated-sources/binding" src/main/res src/main/java; fi
java "$HERE/Sources.java" "$OUT/sources" "$MODE" "$OUT/generated-sources/synthetic" "$OUT/generated-sources/binding"
