// Runs at generate-sources (gmavenplus). Maven has no Android plug-in here, so this step does what
// the Android build would: unpack the AARs, compile R from the resources with aapt, and tell
// Robolectric where the manifest and the resource APK are.
def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def resApk = new File(target, 'resources.ap_')
def rDir = new File(target, 'generated-sources/r')

def resDirs = [new File(base, 'src/main/res')]
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        def zip = new java.util.zip.ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        packages << pkg
    }
    // javac and surefire read the artifact's file: hand them the AAR's classes.
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
        handler.addedToClasspath = true
        a.artifactHandler = handler
    }
}

rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', project.properties['framework.res'],
           '-J', rDir.path, '-F', resApk.path]
resDirs.each { cmd += ['-S', it.path] }
packages.remove('lxkj.com.zhuangxiu')
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed: " + err)
// The app keeps its own lxkj.com.zhuangxiu.Manifest; aapt's copy would clash with it.
new File(rDir, 'lxkj/com/zhuangxiu/Manifest.java').delete()

project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs/src').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/backend').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/device').path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${resApk.absolutePath}
android_custom_package=lxkj.com.zhuangxiu
"""
