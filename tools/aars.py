#!/usr/bin/env python3
"""Build step (exec-maven-plugin, generate-sources), given Maven's local repository, where Maven has
resolved the AARs that pom.xml names. Maven puts no AAR's classes on a class path, so the classes
and Kotlin module files of each AAR's classes.jar are unzipped into target/classes, which the
compilers and the tests read, and its res/ and manifest into target/aar/. Then
Debian's aapt links the app's res/ with the AARs' res/, writes R for the app and for each library
package, the resource package Robolectric loads, and Robolectric's test_config.properties.

Debian's aapt knows the API 29 framework only, so the libraries' copied res/ gets the mechanical
fixes it needs to link (shared/GUIDE.md, build facts)."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aars = os.path.join(target, 'aar')
fixed = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')
framework = '/usr/share/android-framework-res/framework-res.apk'
L_STAR = '0x01010647'


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    return re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)


def fix_layout(text):
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(name):
    src = os.path.join(aars, name, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(fixed, name)
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        fix = fix_values if folder.startswith('values') else fix_layout if folder.startswith('layout') else None
        if fix is None:
            continue
        for f in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, f)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(fix(text))
    return dst


def package_of(name):
    path = os.path.join(aars, name, 'AndroidManifest.xml')
    if not os.path.exists(path):
        return None
    with open(path, encoding='utf-8') as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


def add_l_star(path):
    """Puts android:lStar, dropped before linking, back into the ColorStateListItem styleable."""
    with open(path, encoding='utf-8') as fh:
        text = fh.read()
    m = re.search(r'public static (final )?int\[\] ColorStateListItem = \{([^}]*)\};', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
    at = len([x for x in ids if int(x, 16) < int(L_STAR, 16)])
    ids.insert(at, L_STAR)
    text = text.replace(m.group(0), 'public static %sint[] ColorStateListItem = { %s };' % (m.group(1) or '', ', '.join(ids)))

    def shift(f):
        index = int(f.group(3))
        return f.group(1) + f.group(2) + ' = ' + str(index + 1 if index >= at else index) + ';'
    text = re.sub(r'(public static (?:final )?int )(ColorStateListItem_\w+)\s*=\s*(\d+);', shift, text)
    final = 'final ' if m.group(1) else ''
    text = text.replace('int ColorStateListItem_', 'int ColorStateListItem_android_lStar = %d;\n        public static %sint ColorStateListItem_' % (at, final), 1)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)


def main():
    shutil.rmtree(aars, ignore_errors=True)
    with open(os.path.join(root, 'pom.xml'), encoding='utf-8') as fh:
        pom = fh.read()
    for g, a, v in re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>'
                              r'<version>([^<]+)</version><type>aar</type>', pom):
        name = '%s-%s' % (a, v)
        path = os.path.join(sys.argv[1], g.replace('.', '/'), a, v, name + '.aar')
        with zipfile.ZipFile(path) as aar:
            aar.extractall(os.path.join(aars, name), [e for e in aar.namelist()
                                                      if e.startswith('res/') or e in ('classes.jar', 'AndroidManifest.xml')])
        jar = os.path.join(aars, name, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(target, 'classes'), [e for e in z.namelist() if e.endswith(('.class', '.kotlin_module'))])
    names = sorted(os.listdir(aars))
    res_dirs = [d for d in (copy_res(n) for n in names) if d]
    packages = sorted({p for p in (package_of(n) for n in names) if p})
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', apk, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    for folder, _, files in os.walk(gen):
        for f in files:
            if f == 'R.java':
                add_l_star(os.path.join(folder, f))
    config = os.path.join(target, 'generated-test-resources', 'robolectric', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as fh:
        fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                 'android_custom_package=smart.tv.remote.control.roku\n' % (apk, manifest, assets))


if __name__ == '__main__':
    sys.exit(main())
