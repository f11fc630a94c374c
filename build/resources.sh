#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts every AAR's classes on the class paths,
# has Debian's aapt make R (app, qdbiz, base and each AAR's package) and the resource APK,
# and writes Robolectric's test config. Usage: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S src/main/res); packages="com.evvador.spirit.qdbiz:com.evvador.base"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar); aar="$target/aar/$name"
  if [ ! -e "$aar/.unpacked" ]; then
    mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    dest="$target/classes"; case "$name" in androidx.test.*) dest="$target/test-classes";; esac
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # the data-binding runtime's ViewDataBinding/DataBindingUtil come from stubs/ instead
      unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 'android/databinding/ViewDataBinding*' 'android/databinding/DataBindingUtil*' \
        || [ $? -eq 11 ]  # 11: an excluded name not in this jar
    done
    touch "$aar/.unpacked"
  fi
  case "$name" in androidx.test.*) continue;; esac
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.apk")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath -m src/main/assets)
android_custom_package=com.evvador.spirit
PROPS
