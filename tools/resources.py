#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

Extracts the classes of every AAR that maven-dependency-plugin copied to target/aar into target/classes,
links src/main/res with the AARs' res folders using Debian's aapt (aapt1), generates the R classes of the
AAR packages, and points Robolectric at the linked resources (com/android/tools/test_config.properties).
The app's own R.java (first commit) is kept: every resource that it names and src/main/res defines is
pinned to its R.java value through a generated public.xml.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/zendedor/gockr/R.java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# What Jetifier does for an Android build: AARs still built against the support library get their
# references pointed at the androidx classes (the first match wins).
JETIFY = [(a.encode(), b.encode()) for a, b in (
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'))]
PINNED = ('color', 'dimen', 'drawable', 'id', 'layout', 'mipmap', 'raw', 'string', 'style', 'xml')


def jetify(data):
    """Rewrites the support-library class names in a class file's constant pool."""
    if b'android/support/' not in data:
        return data
    out, i, count = bytearray(data[:10]), 10, int.from_bytes(data[8:10], 'big')
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    index = 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def extract_aars():
    """Unpacks each AAR once: its classes go to target/classes, its res (made readable for aapt1) is kept."""
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar-x', name)
        if not os.path.exists(os.path.join(out, '.done')):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('.class'):
                                path = os.path.join(T, 'classes', n)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, 'wb') as f:
                                    f.write(jetify(z.read(n)))
            for xml in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
                text = open(xml, encoding='utf-8').read()
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
                text = re.sub(r'<attr format="\w+" name="(android:\w+)"', r'<attr name="\1"', text)
                open(xml, 'w', encoding='utf-8').write(text)
            for xml in glob.glob(os.path.join(out, 'res', 'layout*', '*.xml')):  # aapt1 wants ids declared first
                text = open(xml, encoding='utf-8').read()
                open(xml, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
            open(os.path.join(out, '.done'), 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    return packages, res_dirs


def defined_resources(res):
    """The resources that the app's res folder defines: (type, name as R.java folds it) -> name, and the ids
    that only layouts declare (@+id)."""
    found, layout_ids = {}, set()
    for folder in os.listdir(res):
        kind = folder.split('-')[0]
        for path in glob.glob(os.path.join(res, folder, '*')):
            base = os.path.basename(path).split('.')[0]
            if kind != 'values':
                found[(kind, base)] = base
            if path.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                layout_ids.update(re.findall(r'@\+id/(\w+)', text))
                if kind == 'values':
                    for tag, attrs in re.findall(r'<(\w+)\s([^>]*name="[^"]+"[^>]*)>', text):
                        name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                        kind2 = re.search(r'\btype="(\w+)"', attrs)
                        kind2 = kind2.group(1) if tag == 'item' and kind2 else tag
                        kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(kind2, kind2)
                        found[(kind2, name.replace('.', '_'))] = name
    layout_ids -= {n for t, n in found if t == 'id'}
    found.update((('id', n), n) for n in layout_ids)
    return found, layout_ids


def public_xml(res):
    """public.xml pinning each defined resource that R.java names to its R.java value (aapt1 pins an id only
    where values declare it, so the ids that only layouts declare are declared here too)."""
    defined, layout_ids = defined_resources(res)
    lines, kind = ['  <item type="id" name="%s"/>' % n for n in sorted(layout_ids)], None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'int (\w+) = (\d+);', line)
        if m and kind in PINNED and (kind, m.group(1)) in defined:
            name = defined[(kind, m.group(1))]
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
    return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines)


def main():
    packages, aar_res = extract_aars()
    app_res = os.path.join(T, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(APP_RES, app_res)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    with open(os.path.join(app_res, 'values', 'zz_public.xml'), 'w', encoding='utf-8') as f:
        f.write(public_xml(app_res))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', MANIFEST, '-I', FRAMEWORK, '-F', apk,
           '--auto-add-overlay', '-S', app_res]
    for res in aar_res:
        cmd += ['-S', res]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['--extra-packages', ':'.join(p for p in packages if p != 'com.zendedor.gockr')]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen, 'com', 'zendedor', 'gockr', 'R.java'))  # the first commit's R.java stays
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zendedor.gockr\n'
                % (apk, MANIFEST))


if __name__ == '__main__':
    main()
