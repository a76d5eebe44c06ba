#!/bin/bash
# The full compile (mvn -Pfull compile, or this script after one mvn build): every source file,
# none left out, compiled apart from the CI build so that each part sees its own errors.
# kotlinc takes all .kt and .java sources; javac then takes the .java sources, against kotlinc's
# classes where it got that far, else against the CI build's target/classes. Writes into $OUT:
# kotlin.log, java.log and errors-by-file.txt (file, count, first error), sorted by path.
# usage: check.sh <build dir> [out dir]   (several may run at once with different out dirs;
# at most three compile at a time)
set -uo pipefail
T=$(cd "${1:-target}" && pwd); OUT=${2:-${CHECK_OUT:-$T/full}}; HERE=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
export APP_PKG=${APP_PKG:-com.lornenex.sporteducation}
export EXTRA_PKGS=${EXTRA_PKGS:-$(sed -n 's:.*<app.extra.r.packages>\(.*\)</app.extra.r.packages>.*:\1:p' pom.xml)}
export ANDROID_ALL_JAR=${ANDROID_ALL_JAR:-$(tr ':' '\n' < "$T/classpath.txt" | grep android-all)}
RES_TOLERANT=1 bash "$HERE/generate.sh" "$T" "${CHECK_MODE:-all}" "$OUT" > "$OUT/generate.log" 2>&1 || { cat "$OUT/generate.log"; exit 1; }
grep -B30 "RESOURCE LINK FAILED" "$OUT/generate.log" | grep -i "error" | head -20
CP="$(cat "$T/classpath.txt"):$T/aar-classes"
KC=$(ls "$T"/kotlinc/*.jar | grep -v compose | tr '\n' ':')
COMPOSE=$(ls "$T"/kotlinc/kotlin-compose-compiler-plugin-embeddable-*.jar)
SRC=("$OUT/sources" "$OUT/generated-sources/r" "$OUT/generated-sources/synthetic")
[ -d "$OUT/generated-sources/binding" ] && SRC+=("$OUT/generated-sources/binding")
# a semaphore of three slots: kotlinc on the whole tree takes several GB
slot=""; while [ -z "$slot" ]; do
  for i in 1 2 3; do exec {fd}>"/tmp/sporteducation-check.$i.lock"; if flock -n "$fd"; then slot=$i; break; fi; exec {fd}>&-; done
  [ -z "$slot" ] && sleep 5
done
rm -rf "$OUT/classes" "$OUT/jclasses"; mkdir -p "$OUT/classes" "$OUT/jclasses"
echo "check.sh: kotlinc on $(find -L "${SRC[@]}" -name '*.kt' | wc -l) .kt files (slot $slot)"
java -Xmx${CHECK_HEAP:-8g} -Xss16m -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -Xnullability-annotations=@android.annotation:warn -nowarn \
  -Xplugin="$COMPOSE" -cp "$CP" -d "$OUT/classes" "${SRC[@]}" > "$OUT/kotlin.log" 2>&1
KRC=$?
JCP="$CP:$OUT/classes"; [ $KRC -ne 0 ] && JCP="$CP:$T/classes"
find -L "${SRC[@]}" -name '*.java' > "$OUT/java-files.txt"
echo "check.sh: javac on $(wc -l < "$OUT/java-files.txt") .java files"
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 --release 17 -cp "$JCP" -d "$OUT/jclasses" @"$OUT/java-files.txt" > "$OUT/java.log" 2>&1
JRC=$?
exec {fd}>&-
python3 "$HERE/errors.py" "$OUT" "$T"
echo "check.sh: kotlinc exit $KRC, javac exit $JRC; per file: $OUT/errors-by-file.txt"
