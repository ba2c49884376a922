#!/bin/bash
# Run by maven-antrun in generate-sources, after dependency:copy-dependencies put the AARs in
# target/aars/<scope>/. Needs only bash, unzip, javac and Debian's aapt + android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"; B=$PWD; T=${T:-$B/target}; APP_PKG=com.lanrerex.ad.game
mkdir -p $T/aar $T/classes $T/r $T/test-classes/com/android/tools
RES=(); PKGS=()
for a in $T/aars/*/*.aar; do
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=$T/classes; [[ $a == */test/* ]] && out=$T/test-classes    # androidx.test:monitor etc.
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/test-classes ] && continue
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
[ -d src/main/assets ] && ASSETS=(-A src/main/assets) || ASSETS=()   # Robolectric reads assets from the apk
# One resource table for app + libraries; one R per package (all the same ids), as AGP would.
rm -rf $T/r/*
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vxe $APP_PKG -e "" | paste -sd:)" \
  -J $T/r -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
# Robolectric 4.18 (binary resources) reads these three keys from the test class path.
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
