#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, before javac): kotlinc in its own JVM over the Kotlin sources
# (reading the Java ones) into <classes>-kotlin, then copied to <classes>. Written straight into
# target/classes, where the AAR classes lie, kotlinc finds none of their nested classes
# ("Cannot access ...SupportParentable").
set -euo pipefail
COMPILER=${1:?compiler class path}; CP=${2:?class path}; DEST=${3:?classes dir}; shift 3
rm -rf "$DEST-kotlin"
java -cp "$COMPILER" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
  -cp "$CP" -d "$DEST-kotlin" "$@"
cp -r "$DEST-kotlin/." "$DEST/"
