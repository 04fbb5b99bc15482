#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): unpacks each AAR that Maven copied into
# target/aar into a folder of its own, puts the AARs' classes into target/classes, and runs
# Debian's aapt once over the app's res/ and every AAR's res/, which makes the R classes
# (target/generated-sources/r) and target/resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
classes=$PWD/classes
mkdir -p "$classes" generated-sources/r
cd aar
for a in *.aar; do d=$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"; done
for j in */classes.jar */libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$classes"; fi
done
res=(); for r in */res; do res+=(-S "$r"); done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J ../generated-sources/r -F ../resources.ap_
