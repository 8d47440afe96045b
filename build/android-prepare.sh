#!/usr/bin/env bash
# The Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied the app's AARs to <build>/aar and the test-only AARs to <build>/aar-test.
#  1. Unzip each AAR's classes.jar (and libs/*.jar) into <build>/classes (app AARs) or <build>/test-classes
#     (test-only AARs): Maven never puts an AAR on a class path, but always puts its output directories there.
#  2. Copy each AAR's res/ and patch three constructs that Debian's aapt (v1) rejects.
#     Copy the app's res/ too: aapt v1 knows no "navigation" resource type, so res/navigation*/ become
#     res/xml*/ and @navigation/ references become @xml/ (an R.navigation alias class is added in step 3);
#     in layouts, menus, navigation graphs and AAR layouts "@id/ becomes "@+id/ (aapt v1 rejects forward refs).
#  3. aapt: link the app's res with every AAR's res against the API-29 framework-res.apk, giving
#     <build>/android/resources.ap_ and R.java for the app package and every library package.
#  4. Write BuildConfig.java, and com/android/tools/test_config.properties so that Robolectric (binary
#     resources mode) finds the manifest, the linked resources and the package.
# The manifest is copied to <build>/android/AndroidManifest.xml; what Gradle would inject (package=, <uses-sdk>)
# is added there from the arguments when the source manifest lacks it.
set -euo pipefail
if [ $# -ne 6 ]; then
  echo "usage: android-prepare.sh <build dir> <package> <minSdk> <targetSdk> <versionCode> <versionName>" >&2
  exit 2
fi
T=$1 APP_PACKAGE=$2 MIN_SDK=$3 TARGET_SDK=$4 VERSION_CODE=$5 VERSION_NAME=$6
cd "$(dirname "$0")/.."
MAIN=$PWD/src/main
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-exploded

rm -rf "$X" "$T/generated-sources/r" "$T/android"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"

explode() { # <aar file> <class output dir>
  local dir
  dir=$X/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  for jar in "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}
for aar in "$T"/aar-test/*.aar; do
  if [ -f "$aar" ]; then explode "$aar" "$T/test-classes"; fi
done
res_args=() packages=(app.prompt com.garvavia.ads) # their code calls a bare R
for aar in "$T"/aar/*.aar; do
  explode "$aar" "$T/classes"
  dir=$X/$(basename "$aar" .aar)
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  # aapt v1 fixes: <id name=".."/> -> <item type="id" ../>; no format= on android: attrs; "@id/ -> "@+id/ in layouts
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

MANIFEST=$T/android/AndroidManifest.xml
cp "$MAIN/AndroidManifest.xml" "$MANIFEST"
grep -q 'package="' "$MANIFEST" || perl -0pi -e "s#<manifest\\b#<manifest package=\"$APP_PACKAGE\"#" "$MANIFEST"
grep -q '<uses-sdk' "$MANIFEST" || perl -0pi -e \
  "s#(<manifest\\b[^>]*>)#\$1\n    <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />#" "$MANIFEST"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)

APP_RES=$T/android/app-res
cp -r "$MAIN/res" "$APP_RES"
nav_graphs=()
for d in "$APP_RES"/navigation*; do
  [ -d "$d" ] || continue
  for f in "$d"/*.xml; do nav_graphs+=("$(basename "$f" .xml)"); done
  mkdir -p "$APP_RES/xml${d#"$APP_RES"/navigation}"
  mv "$d"/* "$APP_RES/xml${d#"$APP_RES"/navigation}/"
  rmdir "$d"
done
find "$APP_RES" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
# aapt v1 also rejects forward references to ids that are defined later in the same file
find "$APP_RES" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
for n in "${nav_graphs[@]}"; do sed -i 's#"@id/#"@+id/#g' "$APP_RES"/xml*/"$n".xml; done

assets=()
[ -d "$MAIN/assets" ] && assets=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/android" -F "$T/android/resources.ap_"

APP_DIR=$T/generated-sources/r/${APP_PACKAGE//.//}
if [ ${#nav_graphs[@]} -gt 0 ]; then # R.navigation.x = R.xml.x, so code written for aapt2 compiles
  r_java=$APP_DIR/R.java
  {
    sed '$d' "$r_java"   # drop the closing brace of class R
    echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${nav_graphs[@]}" | sort -u); do
      awk -v n="$n" '$1 == "int" && $2 == "xml" && $3 == n { printf "        public static final int %s=%s;\n", n, $4 }' "$T/android/R.txt"
    done
    echo "    }"
    echo "}"
  } > "$r_java.tmp"
  mv "$r_java.tmp" "$r_java"
fi
cat > "$APP_DIR/BuildConfig.java" <<EOF
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
EOF
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
