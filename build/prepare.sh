#!/usr/bin/env bash
# Android side of the Maven build (run by antrun in generate-sources):
# unpacks every AAR, puts their classes on the main and test class paths, makes the R classes and the
# resource apk with Debian's aapt, writes Robolectric's test_config.properties, and compiles the
# android.os.Build shim that RxJava 1 needs outside Robolectric's sandbox.
set -euo pipefail
target="$1"
framework_res="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"

unpack() { # $1: folder of AARs, $2: classes folder
    local aar dir jar
    mkdir -p "$2"
    while IFS= read -r aar; do
        dir="$aar.d"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            (cd "$dir" && jar xf "$aar")
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
        done
    done < <(find "$1" -name '*.aar' | sort)
    rm -rf "$2/META-INF"
}

unpack "$target/aar/main" "$target/classes"
# Test-only AARs (androidx.test monitor, espresso-idling-resource) go on the test class path.
mkdir -p "$target/aar/testonly"
(cd "$target/aar/test" && find . -name '*.aar' | while read -r aar; do
    [ -f "$target/aar/main/$aar" ] || { mkdir -p "$target/aar/testonly/$(dirname "$aar")"; cp -n "$aar" "$target/aar/testonly/$aar"; }
done)
unpack "$target/aar/testonly" "$target/test-classes"

# R classes: the app's resources first, then every AAR's.
res_args=(-S "$root/src/main/res")
packages=()
while IFS= read -r dir; do
    if [ -d "$dir/res/values" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < <(find "$target/aar/main" -name '*.aar.d' -type d | sort)
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework_res" \
    "${res_args[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.wbl.wisdom
EOF

mkdir -p "$target/robolectric-shim"
javac -d "$target/robolectric-shim" "$root/build/shim/android/os/Build.java"
