-- Shipped puzzle data. DatabaseHelper.prepareDatabase runs each statement (a line ending
-- with a semicolon ends it) once, when the database file does not exist yet.
-- Puzzles are numbered across packs, nine a pack: pack p holds puzzles 9p-8 to 9p.
-- A word starts at cell (row xpos, column ypos); vh 'v' runs down, 'h' runs left.
-- idcat: 1 text clue, 2 picture clue (urlimg, a file under assets/img/).
CREATE TABLE packs (
    idpks INTEGER PRIMARY KEY,
    namepk TEXT NOT NULL,
    nbpoints INTEGER NOT NULL
);
CREATE TABLE questions (
    id INTEGER PRIMARY KEY,
    puzzlenb INTEGER NOT NULL,
    idgroup INTEGER NOT NULL,
    position TEXT NOT NULL,
    vh TEXT NOT NULL,
    xpos INTEGER NOT NULL,
    ypos INTEGER NOT NULL,
    solution TEXT NOT NULL,
    question TEXT NOT NULL,
    keyword TEXT NOT NULL,
    idcat INTEGER NOT NULL,
    urlimg TEXT NOT NULL
);
INSERT INTO packs (idpks, namepk, nbpoints) VALUES (1, 'المجموعة الأولى', 0);
INSERT INTO packs (idpks, namepk, nbpoints) VALUES (2, 'المجموعة الثانية', 9);
-- puzzle 1
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (1, 1, 1, '1', 'h', 2, 2, 'بحر', 'ماء مالح واسع تجري فيه السفن', 'طبيعة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (2, 1, 1, '2', 'v', 0, 2, 'كلب', 'حيوان أليف ينبح ويحرس البيت', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (3, 1, 1, '3', 'v', 2, 1, 'حوت', 'أكبر حيوان يعيش في البحر', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (4, 1, 1, '4', 'v', 0, 0, 'قمر', 'يضيء السماء في الليل', 'سماء', 1, '');
-- puzzle 2
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (5, 2, 1, '1', 'h', 0, 3, 'تفاح', 'فاكهة حمراء أو خضراء', 'فاكهة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (6, 2, 1, '2', 'v', 0, 3, 'تمر', 'ثمر النخيل', 'فاكهة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (7, 2, 1, '3', 'v', 0, 0, 'حليب', 'مشروب أبيض نحصل عليه من البقرة', 'مشروب', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (8, 2, 1, '4', 'h', 3, 2, 'عنب', 'فاكهة تنمو في عناقيد', 'فاكهة', 1, '');
-- puzzle 3
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (9, 3, 1, '1', 'h', 0, 5, 'حصان', 'حيوان نركبه ويصهل', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (10, 3, 1, '2', 'v', 0, 5, 'حوت', 'حيوان ضخم يعيش في البحر', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (11, 3, 1, '3', 'v', 0, 2, 'نمر', 'حيوان مفترس جلده مخطط', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (12, 3, 1, '4', 'h', 2, 3, 'أرنب', 'حيوان أذناه طويلتان يحب الجزر', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (13, 3, 1, '5', 'v', 2, 0, 'بقرة', 'حيوان يعطينا الحليب', 'حيوان', 1, '');
-- puzzle 4
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (14, 4, 1, '1', 'h', 0, 3, 'ربيع', 'فصل تتفتح فيه الأزهار', 'فصول', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (15, 4, 1, '2', 'v', 0, 3, 'ريح', 'هواء يتحرك بقوة', 'طقس', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (16, 4, 1, '3', 'v', 0, 0, 'عاصفة', 'ريح شديدة مع مطر', 'طقس', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (17, 4, 1, '4', 'h', 3, 2, 'صيف', 'فصل الحر', 'فصول', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (18, 4, 1, '5', 'v', 3, 2, 'صباح', 'أول النهار', 'وقت', 1, '');
-- puzzle 5
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (19, 5, 1, '1', 'h', 0, 2, 'قلب', 'عضو يضخ الدم في الجسم', 'جسم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (20, 5, 1, '2', 'v', 0, 2, 'قدم', 'نمشي عليها', 'جسم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (21, 5, 1, '3', 'v', 0, 0, 'بطن', 'فيه المعدة', 'جسم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (22, 5, 1, '4', 'h', 2, 4, 'عظم', 'جزء صلب من هيكل الجسم', 'جسم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (23, 5, 1, '5', 'v', 2, 4, 'عين', 'نرى بها', 'جسم', 1, '');
-- puzzle 6
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (24, 6, 1, '1', 'h', 0, 4, 'مدرسة', 'مكان نتعلم فيه', 'تعليم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (25, 6, 1, '2', 'v', 0, 4, 'معلم', 'يعلم التلاميذ الدروس', 'تعليم', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (26, 6, 1, '3', 'v', 0, 2, 'رضيع', 'طفل صغير يرضع', 'أسرة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (27, 6, 1, '4', 'h', 3, 4, 'ملعب', 'مكان نلعب فيه الكرة', 'رياضة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (28, 6, 1, '5', 'v', 3, 1, 'بيت', 'نسكن فيه مع أسرتنا', 'مكان', 1, '');
-- puzzle 7
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (29, 7, 1, '1', 'h', 0, 4, 'طائرة', 'تطير في السماء وتحمل المسافرين', 'نقل', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (30, 7, 1, '2', 'v', 0, 4, 'طريق', 'تسير فيه السيارات', 'نقل', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (31, 7, 1, '3', 'v', 0, 1, 'رحلة', 'سفر من مكان إلى آخر', 'سفر', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (32, 7, 1, '4', 'h', 3, 4, 'قطرة', 'نقطة صغيرة من الماء', 'ماء', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (33, 7, 1, '5', 'v', 3, 2, 'رصيف', 'يمشي عليه الناس بجانب الطريق', 'مدينة', 1, '');
-- puzzle 8
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (34, 8, 1, '1', 'h', 0, 4, 'نافذة', 'يدخل منها الضوء والهواء إلى البيت', 'بيت', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (35, 8, 1, '2', 'v', 0, 4, 'نوم', 'راحة في الليل نغمض فيها العينين', 'راحة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (36, 8, 1, '3', 'v', 0, 2, 'فراش', 'ننام عليه', 'بيت', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (37, 8, 1, '4', 'h', 3, 3, 'مشط', 'نسرح به الشعر', 'أداة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (38, 8, 1, '5', 'v', 3, 1, 'طاولة', 'نضع عليها الطعام', 'بيت', 1, '');
-- puzzle 9
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (39, 9, 1, '1', 'h', 0, 2, 'خبز', 'نصنعه من الدقيق ونأكله كل يوم', 'طعام', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (40, 9, 1, '2', 'v', 0, 2, 'خيار', 'خضار أخضر طويل', 'خضار', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (41, 9, 1, '3', 'v', 0, 0, 'زيت', 'نعصره من الزيتون', 'طعام', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (42, 9, 1, '4', 'h', 3, 4, 'سكر', 'أبيض حلو نضعه في الشاي', 'طعام', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (43, 9, 1, '5', 'v', 3, 4, 'سمك', 'يعيش في الماء ونأكله', 'طعام', 1, '');
-- puzzle 10
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (44, 10, 2, '1', 'h', 0, 5, 'دائرة', 'ما اسم هذا الشكل؟', 'شكل', 2, 'circle.png');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (45, 10, 2, '2', 'v', 0, 5, 'دجاجة', 'طائر يبيض لنا', 'حيوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (46, 10, 2, '3', 'v', 0, 2, 'رمان', 'فاكهة حباتها حمراء كثيرة', 'فاكهة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (47, 10, 2, '4', 'h', 3, 2, 'نجم', 'يلمع في السماء ليلا', 'سماء', 1, '');
-- puzzle 11
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (48, 11, 2, '1', 'h', 0, 3, 'شجرة', 'لها جذع وأغصان وأوراق', 'طبيعة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (49, 11, 2, '2', 'v', 0, 3, 'شمس', 'نجم يضيء النهار', 'سماء', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (50, 11, 2, '3', 'v', 0, 1, 'رمل', 'حبات صغيرة في الصحراء وعلى الشاطئ', 'طبيعة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (51, 11, 2, '4', 'h', 2, 3, 'سهل', 'أرض منبسطة', 'طبيعة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (52, 11, 2, '5', 'v', 2, 2, 'هلال', 'القمر في أول الشهر', 'سماء', 1, '');
-- puzzle 12
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (53, 12, 2, '1', 'h', 0, 4, 'أحمر', 'لون الدم والفراولة', 'ألوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (54, 12, 2, '2', 'v', 0, 4, 'أزرق', 'لون السماء الصافية والبحر', 'ألوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (55, 12, 2, '3', 'v', 0, 1, 'رمادي', 'لون بين الأبيض والأسود', 'ألوان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (56, 12, 2, '4', 'h', 4, 2, 'نيل', 'أطول نهر في أفريقيا', 'جغرافيا', 1, '');
-- puzzle 13
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (57, 13, 2, '1', 'h', 0, 4, 'طبيب', 'يعالج المرضى', 'مهنة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (58, 13, 2, '2', 'v', 0, 4, 'طباخ', 'يطهو الطعام', 'مهنة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (59, 13, 2, '3', 'v', 0, 1, 'بلاط', 'قطع نغطي بها أرض البيت', 'بيت', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (60, 13, 2, '4', 'h', 3, 4, 'خياط', 'يخيط الملابس', 'مهنة', 1, '');
-- puzzle 14
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (61, 14, 2, '1', 'h', 0, 3, 'مطر', 'ماء ينزل من الغيوم', 'طقس', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (62, 14, 2, '2', 'v', 0, 3, 'موج', 'يرتفع ماء البحر ويضرب الشاطئ', 'بحر', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (63, 14, 2, '3', 'v', 0, 1, 'رعد', 'صوت قوي نسمعه في العاصفة', 'طقس', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (64, 14, 2, '4', 'h', 2, 3, 'جلد', 'يغطي جسم الإنسان', 'جسم', 1, '');
-- puzzle 15
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (65, 15, 2, '1', 'h', 0, 4, 'مفتاح', 'نفتح به الباب', 'أداة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (66, 15, 2, '2', 'v', 0, 4, 'مقص', 'نقص به الورق', 'أداة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (67, 15, 2, '3', 'v', 0, 0, 'حبل', 'نربط به الأشياء', 'أداة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (68, 15, 2, '4', 'v', 0, 2, 'تلفاز', 'جهاز نشاهد فيه الأخبار والأفلام', 'جهاز', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (69, 15, 2, '5', 'h', 2, 4, 'صوف', 'نأخذه من الخروف لنصنع الملابس', 'ملابس', 1, '');
-- puzzle 16
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (70, 16, 2, '1', 'h', 0, 4, 'سباحة', 'رياضة نمارسها في الماء', 'رياضة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (71, 16, 2, '2', 'v', 0, 4, 'سلة', 'نضع فيها الفواكه', 'أداة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (72, 16, 2, '3', 'v', 0, 1, 'حديقة', 'مكان فيه أشجار وأزهار', 'مكان', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (73, 16, 2, '4', 'h', 3, 4, 'صديق', 'شخص نحبه ونثق به', 'ناس', 1, '');
-- puzzle 17
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (74, 17, 2, '1', 'h', 0, 3, 'نسر', 'طائر جارح قوي', 'طائر', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (75, 17, 2, '2', 'v', 0, 3, 'نحلة', 'حشرة تصنع العسل', 'حشرة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (76, 17, 2, '3', 'v', 0, 1, 'رسم', 'فن نستعمل فيه الألوان والورق', 'فن', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (77, 17, 2, '4', 'h', 2, 3, 'لحم', 'نأكله من البقر والغنم', 'طعام', 1, '');
-- puzzle 18
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (78, 18, 2, '1', 'h', 0, 5, 'كتاب', 'نقرأ فيه', 'مدرسة', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (79, 18, 2, '2', 'v', 0, 5, 'كرسي', 'نجلس عليه', 'بيت', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (80, 18, 2, '3', 'v', 0, 2, 'باب', 'ندخل منه إلى الغرفة', 'بيت', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (81, 18, 2, '4', 'h', 2, 5, 'سحاب', 'غيوم في السماء', 'سماء', 1, '');
INSERT INTO questions (id, puzzlenb, idgroup, position, vh, xpos, ypos, solution, question, keyword, idcat, urlimg) VALUES (82, 18, 2, '5', 'v', 2, 4, 'حقيبة', 'نحمل فيها الكتب إلى المدرسة', 'مدرسة', 1, '');
