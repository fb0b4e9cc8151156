#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied into target/aars and target/test-aars, puts
# their classes on the class path (target/classes, target/test-classes) and runs aapt over the
# app's resources and theirs: R.java goes to target/generated-sources/r, the resource table to
# target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res_args=()
packages=com.ixdelin.mobile.module.product:com.ixdelin.mobile.module.order:com.ixdelin.mobile.module.account:com.ixdelin.mobile.module.support
unpack() { # $1 = directory of AARs, $2 = where their classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # the test scope repeats the compile scope's AARs: those are unpacked once
        [ "$1" != $t/aars ] && [ -e $t/aars/$name.aar ] && continue
        dir=$t/aar/$name
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
            done
        fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
            packages="$packages:$pkg"
        fi
    done
}
unpack $t/aars $t/classes
unpack $t/test-aars $t/test-classes
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
