#!/usr/bin/env bash
# Android part of the Maven build (phase generate-sources), run from the project's root:
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes for the app's, target/test-classes for those only the tests bring),
# then runs aapt over the app's and the libraries' resources to make R for the app and for each
# library package that uses its own R, and the resource apk that Robolectric loads (with the app's
# assets).
# Usage: tools/android.sh <framework-res.apk>
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "android.sh: aapt is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android.sh: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

out=target
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes" "$out/aar/x"
rm -rf "$gen" && mkdir -p "$gen"

unpack() { # <aar> <class dir>
  local name dir
  name=$(basename "$1" .aar)
  dir=$out/aar/x/$name
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit code 11: an empty jar
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" || [ $? -eq 11 ]; }
  done
  return 0
}

res_args=() packages=()
for aar in "$out"/aar/main/*.aar; do
  unpack "$aar" "$out/classes"
  dir=$out/aar/x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && grep -aq "${pkg//./\/}/R\\$" <(unzip -p "$dir/classes.jar"); then
    packages+=("$pkg")
  fi
done
for aar in "$out"/aar/test/*.aar; do
  [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$gen" -F "$out/app-res.apk" ${extra:+--extra-packages "$extra"}
# aapt writes a Manifest.java for the declared permission; the project has its own.
rm -f "$gen/com/zalrira/qinjiajia/Manifest.java"

cat > "$gen/com/zalrira/qinjiajia/BuildConfig.java" <<'JAVA'
package com.zalrira.qinjiajia;

/** Made by tools/android.sh, as the Android build would: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
JAVA
