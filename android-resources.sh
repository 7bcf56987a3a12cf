#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, builds the app's resources and R classes with Debian's aapt, and tells Robolectric where
# they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-res" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-res/values" "$T/generated-sources/r"

res=() packages=()
for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in "$T"/aar/$scope/*.aar; do
        dir=$T/aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ $scope = main ] || continue
        [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
        case $package in androidx.core|me.dm7.barcodescanner.zxing) continue;; esac
        [ -s "$dir/R.txt" ] && packages+=("$package")
    done
done

# The R classes of androidx.core and the barcode scanner stand in src/main/java with fixed ids; the
# resource table gives those resources the same ids, but for attrs: aapt needs attr as its first type.
{
    echo '<resources>'
    for r in src/main/java/androidx/core/R.java src/main/java/me/dm7/barcodescanner/zxing/R.java; do
        awk '/ class [a-z]+ /{type=$5} $4 == "int" && $7 ~ /^(0x[0-9a-f]+|[0-9]+);$/ && type != "styleable" && type != "attr" {
                 name=$5; if (type == "style") gsub("_", ".", name)
                 id=$7; sub(";", "", id); if (id !~ /^0x/) id=sprintf("0x%08x", id)
                 if (type == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", name
                 printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id }' "$r"
    done | sort -u
    echo '</resources>'
} > "$T/generated-res/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$T/generated-res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=br.com.quadator.super10app
EOF
