#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes on the class paths (test-only AARs on the test one), and runs
# aapt once over the app's resources and theirs. aapt writes R for the app and for every library
# package, and the resource apk that Robolectric loads.
set -euo pipefail

target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars/unpacked

rm -rf "$unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$unpacked/$name
    unzip -qo "$aar" -d "$out"
    classes=$target/test-classes
    if [ -f "$target/aars/main/$name.aar" ]; then
        classes=$target/classes
        if [ -d "$out/res" ]; then
            res_args+=(-S "$out/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    if [ -f "$out/classes.jar" ]; then
        unzip -qo "$out/classes.jar" -d "$classes"
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
