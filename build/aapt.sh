#!/usr/bin/env bash
# Explodes the AARs that maven-dependency-plugin copied, puts their classes into target/classes
# and runs Debian's aapt over the app's resources and theirs (R classes and resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/exploded" "$out/generated-sources/aapt"
mkdir -p "$out/exploded" "$out/classes" "$out/generated-sources/aapt"
jar="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
res=() pkgs=()
for aar in "$out"/aars/*.aar; do
    dir="$out/exploded/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (aarpath=$(realpath "$aar"); cd "$dir" && $jar xf "$aarpath")
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$lib" ]; then (libpath=$(realpath "$lib"); cd "$out/classes" && $jar xf "$libpath"); fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$out/aars"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$out/generated-sources/aapt" -F "$out/resources.ap_"
