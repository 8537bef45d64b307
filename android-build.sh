#!/bin/bash
# Called by Maven before compiling: unpacks the AARs that the dependency plugin copied into
# target/aar (main) and target/aar-test (test only), then runs Debian's aapt over the app's and the
# libraries' resources to write R and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/unpacked

unpack() { # unpack <aar> <classes dir>
    local dir=$T/unpacked/$(basename "$1" .aar)
    rm -rf "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    echo "$dir"
}

res_args=() packages=()
for aar in $T/aar/*.aar; do
    dir=$(unpack "$aar" $T/classes)
    if [ -d "$dir/res" ]; then
        # aapt1 refuses three forms that these library versions use; each is mended on the copy.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/aar-test/*.aar; do
    [ -e "$T/aar/$(basename "$aar")" ] || unpack "$aar" $T/test-classes > /dev/null
done

# The app's own resources come first, since aapt1 takes the first match.
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
