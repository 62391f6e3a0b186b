#!/usr/bin/env python3
"""Build steps that Maven has no plug-in for (see ../README.md, "How the build works").

  prepare.py sources BUILD   unpack the AARs, merge resources with aapt (R classes and the resource APK
                             that Robolectric loads), run protoc, and lay out the source trees that
                             kapt and the compilers read, without the files in build-excludes.txt
  prepare.py prune BUILD     drop from kapt's output every class the first commit already holds
  prepare.py merge BUILD     copy the Kotlin compiler's classes into BUILD/classes for javac and the tests

BUILD is Maven's build directory. The AARs were copied to BUILD/aars by maven-dependency-plugin.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCE_ROOTS = ['src/main/java', 'stubs']
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R the code imports besides the app's own (the AARs' packages are added from their manifests).
EXTRA_R_PACKAGES = ['androidx.media', 'lt.aldeto.libraries.map', 'lt.aldeto.libraries.apps_promo',
                    'lt.aldeto.libraries.externalgps', 'lt.aldeto.libraries.notificationcontroller',
                    'lt.bratero.ratemeplease', 'com.aldeto.feedme', 'com.mopub.mobileads',
                    'lt.aldeto.libraries.unitslibrary']
# Classes that annotation processors once wrote: kapt must not see the first commit's copies.
KEPT_GENERATED = re.compile(r'(_\w*Factory|_MembersInjector|_GeneratedInjector|_HiltModules.*|_HiltComponents|'
                            r'_ComponentTreeDeps|_Impl)\.(java|kt)$')


def excluded_patterns():
    patterns = []
    with open(os.path.join(ROOT, 'build-excludes.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                patterns.append(line)
    return patterns


def is_excluded(rel, patterns):
    for p in patterns:
        if p.endswith('/') and rel.startswith(p):
            return True
        if fnmatch.fnmatchcase(rel, p):
            return True
    return False


def link_tree(files, dest):
    shutil.rmtree(dest, ignore_errors=True)
    for rel, src in files:
        target = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        try:
            os.link(src, target)
        except OSError:
            shutil.copy2(src, target)


def lay_out_sources(build):
    patterns = excluded_patterns()
    files = []
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, names in os.walk(base):
            for name in names:
                if not name.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, name), base)
                if root == 'src/main/java' and is_excluded(rel, patterns):
                    continue
                files.append((rel, os.path.join(dirpath, name)))
    link_tree(files, os.path.join(build, 'sources', 'all'))
    link_tree([f for f in files if not KEPT_GENERATED.search(f[0])], os.path.join(build, 'sources', 'kapt'))


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"></id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)%</dimen>',
                  lambda m: '<item type="dimen" format="fraction" name="%s">%s%%</item>' % (m.group(1), m.group(2)),
                  text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return sub_macros(text, macros)


def sub_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_aar_res(src, dest):
    """Copies an AAR's res folder so that Debian's aapt1 (framework API 29) merges it."""
    macros = {}
    for dirpath, _, names in os.walk(src):
        for name in names:
            if name.endswith('.xml'):
                with open(os.path.join(dirpath, name), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, names in os.walk(src):
        folder = os.path.basename(dirpath)
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        for name in names:
            path = os.path.join(dirpath, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copy2(path, out)
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = sub_macros(re.sub(r'"@id/', '"@+id/', text), macros)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars(build):
    aars = os.path.join(build, 'aars')
    classes = os.path.join(build, 'classes')
    # Classes of an earlier build would hide a file that is left out now.
    for old in (classes, os.path.join(build, 'kotlin-classes')):
        shutil.rmtree(old, ignore_errors=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        unpacked = os.path.join(build, 'aar-unpacked', name[:-4])
        stamp = os.path.join(unpacked, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(unpacked)
            if os.path.isdir(os.path.join(unpacked, 'res')):
                fix_aar_res(os.path.join(unpacked, 'res'), os.path.join(unpacked, 'res-fixed'))
            open(stamp, 'w').close()
        jars = [os.path.join(unpacked, 'classes.jar')]
        libs = os.path.join(unpacked, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.endswith('/') and member != 'META-INF/MANIFEST.MF':
                            z.extract(member, classes)
        fixed = os.path.join(unpacked, 'res-fixed')
        if os.path.isdir(fixed) and os.listdir(fixed):
            res_dirs.append(fixed)
        manifest = os.path.join(unpacked, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            with open(manifest, encoding='utf-8') as f:
                m = re.search(r'package="([^"]+)"', f.read())
            if m and os.path.isdir(fixed):
                packages.append(m.group(1))
    return res_dirs, packages


def run_aapt(build, res_dirs, packages):
    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(EXTRA_R_PACKAGES + packages) - {'lt.bratero.farmisfieldnavigator.free'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK_RES, '-J', gen, '-F', os.path.join(build, 'resources.ap_'),
           '--extra-packages', ':'.join(extra), '-S', os.path.join(ROOT, 'src/main/res')]
    # EXTRA_RES: a folder of placeholder resources for names that src/main/res lacks yet (a developer's aid).
    for d in ([os.environ['EXTRA_RES']] if os.environ.get('EXTRA_RES') else []) + res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    # Robolectric finds the merged resources and manifest through this file on the test class path.
    props = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(build, 'resources.ap_'))


def run_protoc(build):
    protos = os.path.join(ROOT, 'src/main/proto')
    out = os.path.join(build, 'generated-sources', 'proto')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    files = sorted(f for f in os.listdir(protos) if f.endswith('.proto')) if os.path.isdir(protos) else []
    if files:
        subprocess.run(['protoc', '--java_out=lite:' + out, '-I', protos] + files, check=True, cwd=protos)


def build_parcelize_plugin(build):
    out = os.path.join(build, 'parcelize')
    if not os.path.exists(os.path.join(out, 'parcelize-plugin-1.jar')):
        mvn = ['mvn', '-q', '-B', '-f', os.path.join(ROOT, 'tools/parcelize/pom.xml'), 'package', '-Dout.dir=' + out]
        if os.environ.get('MAVEN_OFFLINE') == 'true':
            mvn.insert(1, '-o')
        subprocess.run(mvn, check=True)


def prune(build):
    # kapt's output gives way only to a kept copy that is in the build.
    patterns = excluded_patterns()
    kept = set()
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, names in os.walk(base):
            for name in names:
                rel = os.path.relpath(os.path.join(dirpath, name), base)
                if not (root == 'src/main/java' and is_excluded(rel, patterns)):
                    kept.add(os.path.splitext(rel)[0])
    for gen in ('generated-sources/kapt/compile', 'generated-sources/kaptKotlin/compile'):
        base = os.path.join(build, gen)
        for dirpath, _, names in os.walk(base):
            for name in names:
                path = os.path.join(dirpath, name)
                if os.path.splitext(os.path.relpath(path, base))[0] in kept:
                    os.remove(path)


def main():
    step, build = sys.argv[1], os.path.abspath(sys.argv[2])
    if step == 'sources':
        build_parcelize_plugin(build)
        res_dirs, packages = unpack_aars(build)
        run_aapt(build, res_dirs, packages)
        run_protoc(build)
        lay_out_sources(build)
    elif step == 'prune':
        prune(build)
    elif step == 'merge':
        shutil.copytree(os.path.join(build, 'kotlin-classes'), os.path.join(build, 'classes'), dirs_exist_ok=True)


if __name__ == '__main__':
    main()
