#!/usr/bin/env bash
# Called by pom.xml in generate-sources, after the AARs are copied to target/aar-main and
# target/aar-test. Unpacks each AAR, puts its classes.jar into target/classes (test-only ones into
# target/test-classes), and compiles the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_, with R classes for the libraries in target/generated-sources/r.
# The app keeps its committed R.java, so the R that aapt writes for the app's own package is dropped.
set -euo pipefail
framework_res=$1
res=()
packages=()
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/aar-$scope/*.aar; do
        name=$(basename "$aar" .aar)
        [ "$scope" = test ] && [ -e "target/aar-main/$name.aar" ] && continue
        dir=target/aar-unpacked/$name
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        [ "$scope" = test ] && continue
        if [ -d "$dir/res" ]; then
            # aapt v1 does not know <id name=".."/>.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
            res+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    done
done
rm -rf target/generated-sources/r
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
rm target/generated-sources/r/com/valdazo/haghighat/arshellteam/R.java
