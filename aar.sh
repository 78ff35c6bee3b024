# Run by the build (mvn): unpacks the AARs that Maven copied to target/aar, puts each one's classes on the
# class path (target/classes), makes R for the app and each AAR's package with one aapt call, and writes
# the file through which Robolectric finds the app's manifest and resources.
set -e
t=$PWD/target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=
for aar in $t/aar/*.aar; do
    d=${aar%.aar}
    mkdir -p $d && (cd $d && jar xf $aar)
    (cd $t/classes && jar xf $d/classes.jar)
    [ -d $d/res ] && res+=(-S $d/res)
    pkgs=$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages ${pkgs#:} -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=tech.brironor.drumportable\n' \
    $t/resources.ap_ $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
