#!/bin/bash
# Unpacks the AARs' classes into target/classes and compiles the resources with Debian's aapt
# into a final-id R and resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
base=$1; build=$2; aars=$build/aars; classes=$build/classes
mkdir -p "$aars" "$classes" "$build/generated-sources/r"
S=(-S "$base/src/main/res"); pk=()
for f in "$build"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$aars/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pk+=("$p"); fi
done
rm -rf "$classes/META-INF"
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${S[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  --extra-packages "$extra"
