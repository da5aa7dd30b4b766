#!/usr/bin/env bash
# Gathers the compile set: every file under src/main/java and stubs/java, but those that
# excluded-sources.txt names (paths from the project root; '#' starts a comment), into
# BUILDDIR/sources/main, which kotlinc and javac compile.
# usage: sources.sh BASEDIR BUILDDIR
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$2/sources/main
rm -rf "$OUT"
mkdir -p "$OUT"
cd "$BASE"
find src/main/java stubs/java -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort > "$2/sources-all.txt" || true
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' excluded-sources.txt | sort -u > "$2/sources-excluded.txt"
comm -23 "$2/sources-all.txt" "$2/sources-excluded.txt" > "$2/sources-included.txt"
for root in src/main/java stubs/java; do
    grep "^$root/" "$2/sources-included.txt" | sed "s|^$root/||" | (cd "$root" 2>/dev/null && tar cf - -T -) | (cd "$OUT" && tar xf -) || true
done
echo "sources.sh: $(wc -l < "$2/sources-included.txt") of $(wc -l < "$2/sources-all.txt") source files in the compile set"
