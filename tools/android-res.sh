#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath
# wrote the AAR lists. Does what AGP would do, with Debian's aapt v1:
#  1. unzip every AAR (direct + transitive) into target/aar/<name>/
#  2. put its classes.jar (+ libs/*.jar) classes into target/classes (compile AARs)
#     or target/test-classes (test-only AARs), which Maven already has on the class paths
#  3. aapt package app res + every AAR res against framework-res.apk -> resources.ap_ and
#     R.java for the app package and every library package (--extra-packages)
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: run tools/setup-apt.sh" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run tools/setup-apt.sh" >&2; exit 1; }
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"

AARDIR=$OUT/aar; RDIR=$OUT/generated-sources/r; ADIR=$OUT/android
# target/classes must hold no app classes from an earlier build: kapt sees that folder (see pom)
# and Hilt would skip (or clash with) its root if it found last build's generated classes there
rm -rf "$AARDIR" "$RDIR" "$ADIR" "$OUT/classes" "$OUT/test-classes"; mkdir -p "$AARDIR" "$RDIR" "$ADIR" "$OUT/classes" "$OUT/test-classes"

read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t COMPILE < <(read_list "$OUT/aars-compile.txt")
mapfile -t ALL < <(read_list "$OUT/aars-test.txt")

extract() { # aar -> dir ; classes -> $2
  local aar=$1 dest=$2 d; d=$AARDIR/$(basename "$aar" .aar)
  mkdir -p "$d"; (cd "$d" && "$JAR" xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && "$JAR" xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  echo "$d"
}

RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for aar in "${COMPILE[@]}"; do
  d=$(extract "$aar" "$OUT/classes")
  if [ -d "$d/res" ]; then
    # AAPT2-only syntax that aapt v1 rejects: <id name=../> and format= on android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 resolves no forward @id/ references (AAPT2 does): declare them with @+id/
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
for aar in "${ALL[@]}"; do
  printf '%s\n' "${COMPILE[@]}" | grep -qxF "$aar" || extract "$aar" "$OUT/test-classes" >/dev/null
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'co.kr.braterex.toptv' | paste -sd: -)
EXTRA=$EXTRA:kr.co.braterex.twice

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -F "$ADIR/resources.ap_" -J "$RDIR" --extra-packages "$EXTRA"
