#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes and libs into target/classes,
# or target/test-classes for the test runner's own), compiles the resources with Debian's aapt
# into R classes and target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  unzip -qo "$a" -d "$d"
  case $n in monitor-*|espresso-idling-resource-*) out=$t/test-classes;; *) out=$t/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    case $n in material-*|appcompat-1*) res=(-S "$d/res" "${res[@]}");; *) res+=(-S "$d/res");; esac
    [ "$p" = androidx.cardview ] || pkgs+=("$p") # its R stands in src/main/java
  fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.sylaro.anep_client
P
