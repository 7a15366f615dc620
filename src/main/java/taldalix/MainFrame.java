package taldalix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import actions.*;
import app.selection.SearchResult;
import app.tool.*;
import objets.CArgument;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacro;
import objets.CMathGrafDoc;
import objets.CMesure;
import objets.CModule;
import objets.CPartieImaginaire;
import objets.CPartieReelle;
import objets.CPointAncetre;
import objets.CPointBase;
import objets.CPrototype;
import objets.CTransformation;
import util.DefaultStyle;

/**
 * The main window of the program: the menus and the tool bar made from the actions, and a
 * desktop that holds the figure windows.
 */
public class MainFrame extends JFrame {
    /** The texts of the program, one per key. */
    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("taldalix.messages");

    /** True on a screen of high resolution, where icons, marks and texts are drawn twice as large. */
    public static final boolean isHighRes = !GraphicsEnvironment.isHeadless()
            && Toolkit.getDefaultToolkit().getScreenSize().width > 2500;

    /** The size factor of icons and texts: 2 on a high-resolution screen, else 1. */
    public static double scale = isHighRes ? 2 : 1;

    /** The font size of the tool tips, before scaling. */
    public static double tooltipFontSize = 12;

    /** The font sizes of the dialogs, of the entry fields, of the lists and of the menus. */
    public static double baseFontSize = 12;
    public static double fieldFontSize = 12;
    public static double listFontSize = 12;
    public static double menuFontSize = 12;

    public static Cursor defaultCursor = Cursor.getDefaultCursor();
    public static Cursor pointerCursor = Cursor.getDefaultCursor();
    public static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor hoverCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor linkCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor infoCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor copyStyleCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor grabCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    public static Cursor cornerCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static Cursor deleteCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static Cursor eraserCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);



    public JMenu fileMenu = menu("menuFichier");
    public JMenu editMenu = menu("menuEdition");
    public JMenu pointMenu = menu("menuPoints");
    public JMenu lineMenu = menu("menuDroites");
    public JMenu circleMenu = menu("menuCercles");
    public JMenu polygonMenu = menu("menuPolygones");
    public JMenu markMenu = menu("menuMarques");
    public JMenu transformationMenu = menu("menuTransformations");
    public JMenu measureMenu = menu("menuMesures");
    public JMenu calculationMenu = menu("menuCalculs");
    public JMenu frameMenu = menu("menuReperes");
    public JMenu locusMenu = menu("menuLieux");
    public JMenu macroMenu = menu("menuMacros");
    public JMenu constructionMenu = menu("menuConstructions");
    public JMenu textMenu = menu("menuTextes");
    public JMenu viewMenu = menu("menuAffichage");
    public JMenu windowMenu = menu("menuFenetres");
    public JMenu helpMenu = menu("menuAide");

    /** The desktop that holds the figure windows. */
    public JDesktopPane desktop = new JDesktopPane();

    public JToolBar toolBar = new JToolBar();

    /** The entry of the Window menu past the tenth window, which lists them all. */
    public JMenuItem moreWindowsItem;

    public SegmentTool segmentButton = new SegmentTool(this);
    public CalculationTool computationTool = new CalculationTool(this, false);
    public CalculationTool complexCalculationTool = new CalculationTool(this, true);
    public VariableTool variableTool = new VariableTool(this);
    public CursorTool cursorTool = new CursorTool(this);
    public FunctionTool realFunctionTool = new FunctionTool(this);
    public FormulaEditorTool formulaEditorTool = new FormulaEditorTool(this);
    public RenameCalculationTool renameCalculationTool = new RenameCalculationTool(this);
    public DeleteValueTool deleteValueButton = new DeleteValueTool(this);
    public ReclassifyValueTool reclassifyTool = new ReclassifyValueTool(this, true);
    public ReclassifyValueTool reclassifyValueTool = new ReclassifyValueTool(this, false);
    public SumTool sumItem = new SumTool(this);
    /** The iterative-construction macro, which no command class offers. */
    public IterativeMacroTool iterativeMacroTool = new IterativeMacroTool(this);
    public MacroTool macroLoopAnimationTool = MacroTools.loop(this);
    public TraceLoopMacroTool macroLoopTraceItem = new TraceLoopMacroTool(this);
    public ProductTool productItem = new ProductTool(this);
    public DialogTool figureOptionsTool = new DialogTool(this, app.dialogs.FigureOptionsDialog::new);
    public DialogTool preferencesTool = new DialogTool(this, app.dialogs.PreferencesDialog::new);
    public LatexCommentTool latexTool = new LatexCommentTool(this);
    public LinkedCommentTool linkedCommentTool = new LinkedCommentTool(this);
    public DisplayedValueTool linkedValueDisplayButton = new DisplayedValueTool(this);
    public LineEquationTool lineEquationTool = new LineEquationTool(this, false);
    public LineEquationTool pointLineEquationTool = new LineEquationTool(this, true);
    public LinkedImageTool linkedImageTool = new LinkedImageTool(this);
    public PointLinkTool modifyLinkTool = new PointLinkTool(this, true);
    public PointLinkTool removeLinkTool = new PointLinkTool(this, false);
    public TextLinkTool pointTextLinkButton = new TextLinkTool(this, true);
    public TextLinkTool removePointTextLinkButton = new TextLinkTool(this, false);
    public InsideCircleLinkTool pointInsideCircleLinkItem = new InsideCircleLinkTool(this);
    public InfoHtmlTool htmlInfoTool = new InfoHtmlTool(this);
    /** The free text, the free image and the information on the objects, which no command class offers. */
    public CommentTool commentTool = new CommentTool(this);
    public ImageTool imageTool = new ImageTool(this);
    public ShowInfoTool showInfoTool = new ShowInfoTool(this);
    /** The protocol of the figure, stepped through in its dialog, and the choices it keeps. */
    public PanelPlacementTool placementTool = new PanelPlacementTool(this);
    public ProtocolSettings settings = new ProtocolSettings();
    public ComplexFunctionTool complexFunction3VarItem = new ComplexFunctionTool(this, 3);
    public ComplexFunctionTool complexFunction2VarItem = new ComplexFunctionTool(this, 2);
    public ComplexFunctionTool complexFunctionButton = new ComplexFunctionTool(this, 1);
    public DerivativeTool derivativeTool = new DerivativeTool(this);
    public PartialDerivativeTool partialDerivativeTool = new PartialDerivativeTool(this);
    public IntegralTool integralTool = new IntegralTool(this);
    public EquationTool equationSolutionTool = new EquationTool(this);
    public ExtremumTool abscissaMinimumTool = new ExtremumTool(this, false);
    public ExtremumTool maxMinAbscissaTool = new ExtremumTool(this, true);
    public FunctionDialogTool recurrentRealSequence2Tool = new FunctionDialogTool(this, 2);
    public FunctionDialogTool recurrentRealSequence3Tool = new FunctionDialogTool(this, 3);
    public FunctionDialogTool recurrentRealSequenceTool = new FunctionDialogTool(this, 1);
    public ComplexRecurrenceTool complexRecurrenceTool = new ComplexRecurrenceTool(this);
    public EquivalenceTestTool equivalenceTestItem = new EquivalenceTestTool(this);
    public ExistenceTestTool existenceTestTool = new ExistenceTestTool(this);
    public UnitLengthTool unitLengthItem = new UnitLengthTool(this);
    public FrameUnitTool unitTool = new FrameUnitTool(this, true);
    public FrameUnitTool unitexTool = new FrameUnitTool(this, false);
    public RelationTool relationTool = new RelationTool(this);
    public TestFactTool testFactTool = new TestFactTool(this);
    public SequenceGraphTool recurrentSequenceGraphTool = new SequenceGraphTool(this, false);
    public SequenceGraphTool complexRecurrenceGraphTool = new SequenceGraphTool(this, true);
    public ObjectLocusTool locusByLockedPointObjectsTool = new ObjectLocusTool(this);
    public ObjectLocusByVariableTool locusByVariableTool = new ObjectLocusByVariableTool(this);
    public LocusByVariableTool discreteLocusTool = new LocusByVariableTool(this, true);
    public AnimateLinkedPointTool animateLinkedPointTool = new AnimateLinkedPointTool(this);
    public TraceMarkTool traceObjectsTool = new TraceMarkTool(this, ObjectLocusTool.TRACEABLE, "traceObjets1");
    public TraceMarkTool markPointForTraceTool = new TraceMarkTool(this, PickingTool.POINTS, "marquagePointPourTrace");
    public MacroTool createMacroTool = MacroTools.showObjects(this, false);
    public MacroTool disappearingMacroTool = MacroTools.showObjects(this, true);
    public MacroTool macroAppearanceItem = MacroTools.showMacro(this, false);
    public MacroTool hideMacroTool = MacroTools.showMacro(this, true);
    public LinkedPointAnimationMacroTool macroAnimationTool = new LinkedPointAnimationMacroTool(this);
    public MacroTool autoTraceMacroTool = MacroTools.animation(this, true);
    public MacroTool macroAnimationWithTraceTool = MacroTools.animationWithTrace(this);
    public MacroTool macroTraceTool = MacroTools.traceByVariable(this);
    public MacroTool macroBlinkItem = MacroTools.blink(this);
    public MacroTool macroPauseItem = MacroTools.pause(this);
    public MacroTool macroSeriesTool = MacroTools.series(this);
    public MacroObjectsTool addMacroObjectsTool = new MacroObjectsTool(this, true);
    public MacroObjectsTool removeMacroObjectsTool = new MacroObjectsTool(this, false);
    public MacroTool variableIncrementMacroTool = MacroTools.stepVariable(this, false);
    public MacroCreationTool macroDecrementItem = new MacroCreationTool(this);
    /** The macros turning trace mode on and off, which no command class offers. */
    public MacroTool traceOnMacroTool = MacroTools.traceMode(this, true);
    public MacroTool traceOffMacroTool = MacroTools.traceMode(this, false);
    /** The macro showing all hidden objects, which no command class offers. */
    public MacroTool showAllMacroTool = MacroTools.showAll(this);
    public MacroTool macroAssignVariableItem = MacroTools.assignVariable(this);
    public MacroTool soundMacroTool = MacroTools.sound(this);
    /** Moves a linked point to the place of another, which no command class offers. */
    public PointLinkMacroTool pointLinkMacroTool = new PointLinkMacroTool(this);
    /** Gives a variable new bounds, step and value, which no command class offers. */
    public MacroTool variableModificationMacroTool = MacroTools.modifyVariable(this);
    /** Edits the macros of the figure, which no command class offers. */
    public MacroDialogTool macroEditTool = new MacroDialogTool(this);
    public ConstructionObjectsTool graphicSourcesItem = new ConstructionObjectsTool(this, false);
    public ConstructionObjectsTool graphicSourcesTool = new ConstructionObjectsTool(this, false);
    public ConstructionObjectsTool constructionToolItem = new ConstructionObjectsTool(this, true);
    public PrototypeTool constructionFromFileTool = new PrototypeTool(this);
    public PredefinedPrototypeTool predefinedConstructionTool = new PredefinedPrototypeTool(this);
    public EditPrototypeTool modifyConstructionTool = new EditPrototypeTool(this);
    public PrototypeDeleteTool deleteConstructionTool = new PrototypeDeleteTool(this);
    public PrototypeFigureTool iterativeTool = new PrototypeFigureTool(this);
    public PrototypeFigureTool recursiveTool = new PrototypeFigureTool(this);
    public FrameModifyTool modifyAxesItem = new FrameModifyTool(this);
    public ReferenceFrameTool graduationTool = new ReferenceFrameTool(this);
    public TrigoGraduationTool trigoGraduationTool = new TrigoGraduationTool(this);
    public OriginTool originAbscissaItem = new OriginTool(this);
    public OriginTool ordinateOriginTool = new OriginTool(this, true);
    public LocusByVariableTool locusByVariableButton = new LocusByVariableTool(this);
    public LocusSurfaceTool lineLocusSurfaceTool = new LocusSurfaceTool(this, true);
    public LocusSurfaceTool surfaceTwoLociButton = new LocusSurfaceTool(this, false);
    public AffixMeasureTool measureAffixedTool = new AffixMeasureTool(this);
    public TwoPointLocusSurfaceTool pointsLocusSurfaceTool = new TwoPointLocusSurfaceTool(this);
    public ComplexPartTool realPartTool = new ComplexPartTool(this, liste -> new CPartieReelle(liste, ""));
    public ComplexPartTool imaginaryPartTool = new ComplexPartTool(this, liste -> new CPartieImaginaire(liste, ""));
    public ComplexPartTool argumentTool = new ComplexPartTool(this, liste -> new CArgument(liste, ""));
    public ComplexPartTool moduleTool = new ComplexPartTool(this, liste -> new CModule(liste, ""));
    public MeasureTool scalarProductButton = new MeasureTool(this, CMesure.SCALAR_PRODUCT);
    public MeasureTool measureLengthTool = new MeasureTool(this, CMesure.LENGTH);
    public MeasureTool measureNonOrientedAngleTool = new MeasureTool(this, CMesure.ANGLE);
    public MeasureTool orientedAngleButton = new MeasureTool(this, CMesure.ORIENTED_ANGLE);
    public MeasureTool measureSlopeTool = new MeasureTool(this, CMesure.SLOPE);
    public MeasureTool polygonAreaTool = new MeasureTool(this, CMesure.AREA);
    public MeasureTool abscissaMeasureTool = new MeasureTool(this, CMesure.ABSCISSA);
    public MeasureTool abscissaTool = new MeasureTool(this, CMesure.FRAME_ABSCISSA);
    public LocusByLinkedPointTool locusByLinkedPointTool = new LocusByLinkedPointTool(this, false);
    public LocusByLinkedPointTool locusByLockedPointTool = new LocusByLinkedPointTool(this, true);
    public PointOnCurveTool pointOnCurveTool = new PointOnCurveTool(this);
    public HalfPlaneTool halfPlaneTool = new HalfPlaneTool(this);
    public SegmentByLengthTool segmentByLengthTool = new SegmentByLengthTool(this);
    public AxialSymmetryTool axialSymmetryButton = new AxialSymmetryTool(this);
    public ReorderObjectTool reclassifyEndTool = new ReorderObjectTool(this, false);
    public ReorderObjectTool reorderStartButton = new ReorderObjectTool(this, true);
    public CurtainTool curtainTool = new CurtainTool(this);
    public CloneTool cloneTool = new CloneTool(this);
    public ModifyTool modifyGraphicObjectTool = new ModifyTool(this);
    public PinTool unpinTool = new PinTool(this, false);
    public PinTool pinButton = new PinTool(this, true);
    public RenameTool renameButton = new RenameTool(this);
    public SelectTool captureTool = new SelectTool(this);
    public DeleteTool deleteGraphicObjectTool = new DeleteTool(this);
    public TangentTool tangentTool = new TangentTool(this);
    public InsidePolygonPointTool pointInsidePolygonButton = new InsidePolygonPointTool(this);
    public LineBySlopeTool lineByCoefTool = new LineBySlopeTool(this);
    public GridPointTool freeGridPointTool = new GridPointTool(this);
    public AffixPointTool coordinatePointTool = new AffixPointTool(this, true);
    public AffixPointTool affixedPointTool = new AffixPointTool(this, false);
    public FrameTool axesButton = new FrameTool(this);
    public BarycentreTool barycenterTool = new BarycentreTool(this);
    public GravityCentreTool centreOfGravityButton = new GravityCentreTool(this);
    public CircleCenterTool circleCenterTool = new CircleCenterTool(this);
    public AbscissaPointTool pointByAbscissaButton = new AbscissaPointTool(this);
    public VectorProductPointTool pointByVectorProductButton = new VectorProductPointTool(this);
    public SumVectorPointTool pointBySumVectorTool = new SumVectorPointTool(this);
    public LinkedPointTool createLockedPointTool = new LinkedPointTool(this);
    public HorizontalLineTool horizontalLineTool = new HorizontalLineTool(this);
    public BisectorTool bisectorTool = new BisectorTool(this);
    public PerpendicularBisectorTool perpendicularBisectorTool = new PerpendicularBisectorTool(this);
    public PerpendicularTool perpendicularLineTool = new PerpendicularTool(this);
    public VectorTool vectorTool = new VectorTool(this);
    public HalfLineTool halfLineButton = new HalfLineTool(this);
    public PlacePointTool freePointTool = new PlacePointTool(this);
    public MidpointTool midpointTool = new MidpointTool(this);
    public IntersectionTool intersectionTool = new IntersectionTool(this);
    public ProjectionTool orthogonalProjectionTool = new ProjectionTool(this);
    public HistoryTool undoTool = new HistoryTool(this, false);
    public HistoryTool redoButton = new HistoryTool(this, true);
    public CircleTool circleOaTool = new CircleTool(this, false);
    public CircleTool circleOrTool = new CircleTool(this, true);
    public ArcTool smallArcByPointTool = new ArcTool(this, ArcTool.MINOR);
    public ArcTool largeArcByPointTool = new ArcTool(this, ArcTool.MAJOR);
    public ArcTool directArcTool = new ArcTool(this, ArcTool.DIRECT);
    public ArcTool indirectArcTool = new ArcTool(this, ArcTool.INDIRECT);
    public SmallArcTool smallArcByAngleTool = new SmallArcTool(this);
    public ArcByAngleTool arcCentreAngleButton = new ArcByAngleTool(this, ArcTool.MAJOR);
    public ArcByAngleTool directArcByAngleTool = new ArcByAngleTool(this, ArcTool.DIRECT);
    public ArcByAngleTool arcByAngleTool = new ArcByAngleTool(this, ArcTool.INDIRECT);
    public ProtractorArcTool smallArcProtractorTool = new ProtractorArcTool(this, ArcTool.MINOR);
    public ProtractorArcTool largeArcProtractorTool = new ProtractorArcTool(this, ArcTool.MAJOR);
    public ProtractorTool protractorTool = new ProtractorTool(this);
    public PolygonTool polygonButton = new PolygonTool(this, true);
    public PolygonTool polylineTool = new PolygonTool(this, false);
    public RegularPolygonTool regularPolygonTool = new RegularPolygonTool(this);
    public SquareTool directSquareTool = new SquareTool(this);
    public ParallelogramTool parallelogramButton = new ParallelogramTool(this);
    public SurfaceTool surfaceTool = new SurfaceTool(this);
    public SegmentMarkTool segmentMarkTool = new SegmentMarkTool(this);
    public OrientedAngleMarkTool orientedAngleMarkTool = new OrientedAngleMarkTool(this);
    public IndirectAngleMarkTool indirectAngleMarkButton = new IndirectAngleMarkTool(this);
    public NonOrientedAngleMarkTool nonOrientedAngleMarkTool = new NonOrientedAngleMarkTool(this);
    public CentralSymmetryTool centralSymmetryTool = new CentralSymmetryTool(this);
    public TranslatedImageTool translatedImageTool = new TranslatedImageTool(this);
    public TranslationTool translationByCoordTool = new TranslationTool(this);
    public SimilarityTool similarImageTool = new SimilarityTool(this);
    public InversionTool inversionImageTool = new InversionTool(this);
    public TranslateFigureTool translateFigureTool = new TranslateFigureTool(this);

    /** The vertical line through a point, which no command class offers. */
    public VerticalLineTool verticalLineTool = new VerticalLineTool(this);

    /** The line by its equation, which no command class offers. */
    public LineByEquationTool lineByEquationTool = new LineByEquationTool(this);

    /** Hides the object clicked, which no command class offers. */
    public HideTool hideTool = new HideTool(this);

    /** Takes the style of the object clicked as the palette's, and shows the palette. */
    public CopyStyleTool copyStyleTool = new CopyStyleTool(this);
    public PaletteTool paletteTool = new PaletteTool(this);

    /** Makes the free points that the point-placing tool asks for. */
    public FreePointTool pointTool = new FreePointTool(this);

    /** The objects found near the mouse by the tools that look for them. */
    public SearchResult searchResult = new SearchResult();

    /** Picks objects for the tool of the current command, and the points to unmark for trace. */
    public ObjectPickTool pointSelectTool = new ObjectPickTool(this);

    /** Unmarks points for trace, which no command class offers. */
    public TraceUnmarkTool traceUnmarkTool = new TraceUnmarkTool(this);

    /** The check entry of trace mode. */
    public JCheckBoxMenuItem traceModeButton;

    /** The tool the mouse goes to, and the command that started it. */
    public AbstractTool currentTool;
    public ToolAction currentCommand;

    /** The command before the current one. */
    public ToolAction previousTool;

    /** The objects the current tool picked, those it shows before they are made, and those it uses. */
    public CListeObjets selectionList = new CListeObjets();
    public CListeObjets clipboardObjects = new CListeObjets();
    public CListeObjets objectList = new CListeObjets();

    /** What the current tool asks of the figure window, and what a tool that picks asks first. */
    public CursorState defaultCursorState = new CursorState();
    public CursorState cursorState = defaultCursorState;


    public SaveAsAction saveAsAction;

    /** The folders of the file dialogs. */
    public String lastDirectory = "";
    /** The folder of the construction files, where their dialogs open. */
    public String constDirectory = System.getProperty("user.home");
    public String fileDirectory = System.getProperty("user.home");
    public File currentDirectory = new File(fileDirectory);

    /** Where the next figure window opens. */
    public int cascadeX;
    public int cascadeY;

    /** The visual aid: whether it is on, its menu entry and the label that says so. */
    public boolean visualHelp;
    public JCheckBoxMenuItem visualHelpItem;
    public JLabel visualHelpLabel = new JLabel();

    /** The colour of the grid of a new figure. */
    public Color gridColor = Color.lightGray;

    /** The font size of the names of new objects, and of new texts. */
    public int indexFontSizeNames = 13;
    public int indexFontSizeDisplays = 13;

    /** The font style of the names last chosen. */
    public int fontStyle = java.awt.Font.PLAIN;

    /**
     * The palette: the colour, line style, point shape, fill and angle mark style of new objects,
     * chosen there. toolGroups are its buttons that open a popup of choices.
     */
    public PalettePanel palette;
    public StyleButton[] toolGroups = {};
    private Color color = Color.black;
    private DefaultStyle lineStyle = DefaultStyle.NORMAL;
    public int pointShape = 2;
    /** The fill of new surfaces (see CSurfaceAncetre.fillStyle), and the opacity of a see-through one. */
    public int selectedHatch = 5;
    public int levelDisplay = 64;
    /** The style bit of new angle marks (1 thin, 2 thick, 32 an arrow, 64 a fill...). */
    public int markStyle = 1;

    /**
     * The commands each level allows, kept as figures; the palette offers a choice that both the
     * figure and the active level allow.
     */
    public CMathGrafDoc[] activeLevelDocs = {new CMathGrafDoc(this), new CMathGrafDoc(this), new CMathGrafDoc(this),
            new CMathGrafDoc(this)};
    public int level = 3;

    private int frameNumber;

    /** Where the figure is posted as base64 JSON: the system property taldalix.exportUrl, else this machine. */
    public String exportUrl = System.getProperty("taldalix.exportUrl", "http://localhost:8765/figures");

    /** The ratio of the TikZ exports; their lengths are multiplied by its square root. */
    public double exportRatio = 1;

    /** The points added to the font size of the dialogs and their fields. */
    public int systemFontSizeDelta;

    /** The folder of the help and samples of the language: eng, fra or esp. */
    public String language = "eng";

    /** The figure file that new figures start from, or "" for an empty figure. */
    public String baseFigurePath = "";

    /** The entry of the View menu that shows or hides the background image. */
    public JCheckBoxMenuItem backgroundImageMenuItem;

    /** The sample figures: their names, in the language folder of the resources. */
    public static final String[] SAMPLES = {"exempleTriangle", "exempleCercles"};

    /** The file in the user's home that keeps the preferences between runs. */
    public static File preferencesFile = new File(System.getProperty("user.home"), ".taldalix.properties");

    public MainFrame() {
        super(translate("titreFenetre"));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                tryExit();
            }
        });
        JMenuBar menuBar = new JMenuBar();
        for (JMenu m : new JMenu[] {fileMenu, editMenu, pointMenu, lineMenu, circleMenu, polygonMenu,
                markMenu, transformationMenu, measureMenu, calculationMenu, frameMenu, locusMenu, macroMenu,
                constructionMenu, textMenu, viewMenu, windowMenu, helpMenu})
            menuBar.add(m);
        setJMenuBar(menuBar);
        currentTool = captureTool;
        createActions();
        palette = new PalettePanel(this);
        palette.setVisible(false);
        getContentPane().add(palette, BorderLayout.WEST);
        toolBar.setFloatable(false);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
        visualHelpLabel.setVisible(false);
        getContentPane().add(visualHelpLabel, BorderLayout.SOUTH);
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
    }

    /**
     * Makes one instance of each command and puts it in its menu, and in the tool bar when it
     * has an icon.
     */
    private void createActions() {
        saveAsAction = new SaveAsAction(this);
        add(fileMenu, new NewFigureAction(this));
        add(fileMenu, new NewFigureFromCodeAction(this));
        add(fileMenu, new OpenFileAction(this));
        add(fileMenu, new SaveAction(this));
        add(fileMenu, saveAsAction);
        add(fileMenu, new CopyCodeAction(this));
        add(fileMenu, new ShowHtmlCodeAction(this));
        add(fileMenu, new PrintAction(this));
        add(fileMenu, new QuitAction(this));
        add(editMenu, new UndoAction(this));
        add(editMenu, new RedoAction(this));
        add(lineMenu, new CreateSegmentAction(this));
        add(viewMenu, new ZoomInAction(this));
        visualHelpItem = new JCheckBoxMenuItem(new VisualAidToggleAction(this));
        viewMenu.add(visualHelpItem);
        add(viewMenu, new ZoomOutAction(this));
        add(viewMenu, new EnlargeSizesAction(this));
        add(viewMenu, new DecreaseSizesAction(this));
        add(editMenu, new CaptureAction(this));
        add(editMenu, new PreviousToolAction(this));
        add(editMenu, new EditFigureTextAction(this));
        add(editMenu, new DeleteGraphicObjectAction(this));
        add(editMenu, new OfferedAction(60001, this, hideTool, translate("menuMasquer"), translate("masquerObjet1"), null, null,
                false));
        add(editMenu, new ModifyGraphicObjectAction(this));
        add(editMenu, new CopyStyleAction(this));
        add(editMenu, new PaletteAction(this));
        add(editMenu, new ChangePointStyleAction(this));
        add(editMenu, new RenameAction(this));
        add(editMenu, new PinAction(this));
        add(editMenu, new UnpinAction(this));
        add(editMenu, new CloneAction(this));
        add(editMenu, new ReclassifyEndAction(this));
        add(editMenu, new ReorderObjectsStartAction(this));
        add(editMenu, new CurtainAction(this));
        add(pointMenu, new PlaceFreePointAction(this));
        add(pointMenu, new CreateFreeGridPointAction(this));
        add(pointMenu, new CreatePointByCoordinatesAction(this));
        add(pointMenu, new CreateLockedPointAction(this));
        add(pointMenu, new CreateIntersectionAction(this));
        add(pointMenu, new CreateMidpointAction(this));
        add(pointMenu, new CreateOrthogonalProjectionAction(this));
        add(pointMenu, new CreateBarycenterAction(this));
        add(pointMenu, new CreateCentreOfGravityAction(this));
        add(pointMenu, new CreatePointByAbscissaAction(this));
        add(pointMenu, new CreateAffixedPointAction(this));
        add(pointMenu, new CreatePointBySumVectorAction(this));
        add(pointMenu, new CreatePointByVectorProductAction(this));
        add(pointMenu, new PointOnCurveByAbscissaAction(this));
        add(pointMenu, new PointInsidePolygonAction(this));
        add(pointMenu, new CreateCircleCenterAction(this));
        add(lineMenu, new CreateHalfLineAction(this));
        add(lineMenu, new CreateVectorAction(this));
        add(lineMenu, new CreateHorizontalLineAction(this));
        add(lineMenu, new OfferedAction(60002, this, verticalLineTool, translate("menuCreerDroiteVerticale"),
                translate("droiteVerticale1"), null, null, false));
        add(lineMenu, new OfferedAction(60003, this, lineByEquationTool, translate("menuDroiteParEquation"),
                translate("menuDroiteParEquation"), null, null, false));
        add(lineMenu, new CreatePerpendicularLineAction(this));
        add(lineMenu, new CreatePerpendicularBisectorAction(this));
        add(lineMenu, new CreateBisectorAction(this));
        add(lineMenu, new CreateLineByCoefAction(this));
        add(lineMenu, new CreateTangentAction(this));
        add(lineMenu, new CreateSegmentByLengthAction(this));
        add(lineMenu, new CreateHalfPlaneAction(this));
        add(circleMenu, new CreateCircleOAAction(this));
        add(circleMenu, new CreateCircleORAction(this));
        add(circleMenu, new CreateSmallArcByPointAction(this));
        add(circleMenu, new CreateLargeArcByPointAction(this));
        add(circleMenu, new DirectArcByPointAction(this));
        add(circleMenu, new IndirectArcByPointAction(this));
        add(circleMenu, new CreateSmallArcByAngleAction(this));
        add(circleMenu, new CreateArcCentreAngleAction(this));
        add(circleMenu, new CreateDirectArcByAngleAction(this));
        add(circleMenu, new CreateArcByAngleAction(this));
        add(circleMenu, new SmallArcByProtractorAction(this));
        add(circleMenu, new LargeArcByProtractorAction(this));
        add(circleMenu, new ProtractorAction(this));
        add(polygonMenu, new CreatePolygonAction(this));
        add(polygonMenu, new CreatePolylineAction(this));
        add(polygonMenu, new CreateRegularPolygonAction(this));
        add(polygonMenu, new CreateDirectSquareAction(this));
        add(polygonMenu, new CreateParallelogramAction(this));
        add(polygonMenu, new CreateSurfaceAction(this));
        add(polygonMenu, new CreateSurfaceTwoLociAction(this));
        add(polygonMenu, new CreateLineLocusSurfaceAction(this));
        add(polygonMenu, new CreatePointsLocusSurfaceAction(this));
        add(markMenu, new CreateSegmentMarkAction(this));
        add(markMenu, new OrientedAngleMarkAction(this));
        add(markMenu, new CreateIndirectOrientedAngleMarkAction(this));
        add(markMenu, new NonOrientedAngleMarkAction(this));
        add(transformationMenu, new AxialSymmetryImageAction(this));
        add(transformationMenu, new CentralSymmetryImageAction(this));
        add(transformationMenu, new CreateTranslatedImageAction(this));
        add(transformationMenu, new ImageByCoordTranslationAction(this));
        add(transformationMenu, new CreateSimilarImageAction(this));
        add(transformationMenu, new ImageByInversionAction(this));
        add(transformationMenu, new TranslateFigureAction(this));
        add(measureMenu, new MeasureLengthAction(this));
        add(measureMenu, new MeasureAbscissaAction(this));
        add(measureMenu, new MeasureAbscissaInFrameAction(this));
        add(measureMenu, new MeasureNonOrientedAngleAction(this));
        add(measureMenu, new MeasureOrientedAngleAction(this));
        add(measureMenu, new MeasurePolygonAreaAction(this));
        add(measureMenu, new MeasureSlopeAction(this));
        add(measureMenu, new MeasureAffixedAction(this));
        add(measureMenu, new ScalarProductMeasureAction(this));
        add(calculationMenu, new CreateComputationAction(this));
        add(calculationMenu, new ComplexCalculationAction(this));
        add(calculationMenu, new CreateVariableAction(this));
        add(calculationMenu, new CreateCursorAction(this));
        add(calculationMenu, new CreateRealFunctionAction(this));
        add(calculationMenu, new CreateComplexFunctionAction(this));
        add(calculationMenu, new CreateComplexFunction2VarAction(this));
        add(calculationMenu, new CreateComplexFunction3VarAction(this));
        add(calculationMenu, new CreateDerivativeAction(this));
        add(calculationMenu, new CreatePartialDerivativeAction(this));
        add(calculationMenu, new CreateIntegralAction(this));
        add(calculationMenu, new CreateSumAction(this));
        add(calculationMenu, new CreateProductAction(this));
        add(calculationMenu, new CreateRealPartAction(this));
        add(calculationMenu, new CreateImaginaryPartAction(this));
        add(calculationMenu, new CreateArgumentAction(this));
        add(calculationMenu, new CreateModuleAction(this));
        add(calculationMenu, new CreateEquationSolutionAction(this));
        add(calculationMenu, new AbscissaMinimumAction(this));
        add(calculationMenu, new MaxMinAbscissaAction(this));
        add(calculationMenu, new OfferedAction(60004, this, recurrentRealSequenceTool, translate("menuCreerSuiteRecurrenteReelle"),
                translate("menuCreerSuiteRecurrenteReelle"), null, null, false));
        add(calculationMenu, new CreateRecurrentRealSequence2Action(this));
        add(calculationMenu, new CreateRecurrentRealSequence3Action(this));
        add(calculationMenu, new CreateComplexRecurrenceAction(this));
        add(calculationMenu, new CreateRecurrentSequenceGraphAction(this));
        add(calculationMenu, new CreateComplexRecurrenceGraphAction(this));
        add(calculationMenu, new FormulaEditorAction(this));
        add(calculationMenu, new RenameCalculationAction(this));
        add(calculationMenu, new DeleteValueAction(this));
        add(calculationMenu, new ReclassifyValueToStartAction(this));
        add(calculationMenu, new ReclassifyValueToEndAction(this));
        add(calculationMenu, new CreateUnitLengthAction(this));
        add(calculationMenu, new UnitAction(this));
        add(calculationMenu, new UnitexAction(this));
        add(calculationMenu, new CreateEquivalenceTestAction(this));
        add(calculationMenu, new CreateExistenceTestAction(this));
        add(calculationMenu, new TestFactAction(this));
        add(calculationMenu, new RelationAction(this));
        add(frameMenu, new CreateAxesAction(this));
        add(frameMenu, new ModifyAxesAction(this));
        add(frameMenu, new OfferedAction(60005, this, graduationTool, translate("menuGraduationAxes"), null, null, null,
                false));
        add(frameMenu, new TrigoGraduationAction(this));
        add(frameMenu, new OriginAbscissaAction(this));
        add(frameMenu, new OrdinateOriginAction(this));
        add(locusMenu, new CreateLocusByLinkedPointAction(this));
        add(locusMenu, new CreateLocusByLockedPointAction(this));
        add(locusMenu, new CreateLocusByLockedPointObjectsAction(this));
        add(locusMenu, new CreateLocusByVariableAction(this));
        add(locusMenu, new CreateObjectLocusByVariableAction(this));
        add(locusMenu, new CreateDiscreteLocusByVariableAction(this));
        add(locusMenu, new AnimateLinkedPointAction(this));
        add(locusMenu, new TraceObjectsAction(this));
        add(locusMenu, new MarkPointForTraceAction(this));
        add(locusMenu, new OfferedAction(60006, this, traceUnmarkTool, translate("menuDemarquerPointPourTrace"),
                translate("demarquagePointPourTrace"), null, null, false));
        traceModeButton = new JCheckBoxMenuItem(new TraceModeAction(this));
        locusMenu.add(traceModeButton);
        add(macroMenu, new CreateMacroAppearanceAction(this));
        add(macroMenu, new CreateDisappearingMacroAction(this));
        add(macroMenu, new MacroAppearanceFromMacroAction(this));
        add(macroMenu, new HideMacroByMacroAction(this));
        add(macroMenu, new CreateMacroAnimationAction(this));
        add(macroMenu, new CreateMacroAnimationWithTraceAction(this));
        add(macroMenu, new CreateMacroLoopAnimationAction(this));
        add(macroMenu, new CreateMacroLoopTraceAction(this));
        add(macroMenu, new CreateAutoTraceMacroByLinkedPointAction(this));
        add(macroMenu, new CreateAutoTraceMacroByVariableAction(this));
        add(macroMenu, new CreateMacroAssignVariableAction(this));
        add(macroMenu, new CreateVariableIncrementMacroAction(this));
        add(macroMenu, new CreateMacroDecrementAction(this));
        add(macroMenu, new CreateMacroBlinkAction(this));
        add(macroMenu, new CreateMacroPauseAction(this));
        add(macroMenu, new CreateSoundMacroAction(this));
        add(macroMenu, new CreateMacroSeriesAction(this));
        add(macroMenu, new AddMacroObjectsAction(this));
        add(macroMenu, new RemoveMacroObjectsAction(this));
        add(macroMenu, new OfferedAction(60007, this, traceOnMacroTool, translate("menuMacroTraceOn"), null, null, null,
                false));
        add(macroMenu, new OfferedAction(60008, this, traceOffMacroTool, translate("menuMacroTraceOff"), null, null, null,
                false));
        add(macroMenu, new OfferedAction(60009, this, iterativeMacroTool, translate("menuMacroConstructionIterative"), null,
                null, null, false));
        add(macroMenu, new OfferedAction(60010, this, showAllMacroTool, translate("menuMacroAffichantTout"), null, null, null,
                false));
        add(macroMenu, new OfferedAction(60011, this, pointLinkMacroTool, translate("menuMacroAffectationPointLie"), null, null,
                null, false));
        add(macroMenu, new OfferedAction(60012, this, variableModificationMacroTool, translate("menuMacroModificationVariable"),
                null, null, null, false));
        add(macroMenu, new OfferedAction(60013, this, macroEditTool, translate("menuModifierMacros"), null, null, null,
                false));
        add(constructionMenu, new GraphicSourcesAction(this));
        add(constructionMenu, new GraphicSourcesConstructionAction(this));
        add(constructionMenu, new ConstructionToolAction(this));
        add(constructionMenu, new NonGraphicSourcesAction(this));
        add(constructionMenu, new CreatePrototypeAction(this));
        add(constructionMenu, new ResetConstructionAction(this));
        add(constructionMenu, new IncorporateConstructionAction(this));
        add(constructionMenu, new ConstructionFromFileAction(this));
        add(constructionMenu, new PredefinedConstructionAction(this));
        add(constructionMenu, new ImplementIterativeConstructionAction(this));
        add(constructionMenu, new RecursiveAction(this));
        add(constructionMenu, new ModifyConstructionAction(this));
        add(constructionMenu, new DeleteConstructionAction(this));
        add(textMenu, new OfferedAction(60014, this, commentTool, translate("menuCommentaireLibre"), null, null, null, false));
        add(textMenu, new LinkCommentToPointAction(this));
        add(textMenu, new CreateLatexAction(this));
        add(textMenu, new LinkedValueDisplayAction(this));
        add(textMenu, new LineEquationAction(this));
        add(textMenu, new PointLineEquationAction(this));
        add(textMenu, new OfferedAction(60015, this, imageTool, translate("menuImageLibre"), null, null, null, false));
        add(textMenu, new CreateLinkedImageAction(this));
        add(textMenu, new CreatePointObjectLinkAction(this));
        add(textMenu, new RemovePointObjectLinkAction(this));
        add(textMenu, new RemovePointTextLinkAction(this));
        add(textMenu, new ShowPointTextLinkAction(this));
        add(textMenu, new ModifyPointInsideCircleLinkAction(this));
        add(textMenu, new HtmlInfoAction(this));
        add(textMenu, new OfferedAction(60016, this, showInfoTool, translate("menuInfoObjets"), null, null, null, false));
        add(textMenu, new OfferedAction(60017, this, placementTool, translate("menuProtocole"), null, null, null, false));
        add(viewMenu, new FigureOptionsAction(this));
        add(viewMenu, new PreferencesAction(this));
        createExportAndViewActions();
        ShowWindowChoiceAction windowChoice = new ShowWindowChoiceAction(this);
        add(windowMenu, windowChoice);
        moreWindowsItem = new JMenuItem(windowChoice);
    }

    /**
     * The exports, the samples, the background image, the levels, the base figure and the help
     * in their menus; the preferences kept are read.
     */
    private void createExportAndViewActions() {
        add(fileMenu, new ExportPngAction(this));
        add(fileMenu, new ExportPngWithUnitAction(this));
        add(fileMenu, new ExportJpegAction(this));
        add(fileMenu, new ExportTikzAction(this));
        add(fileMenu, new CopyTikzCodeAction(this));
        add(fileMenu, new ExportHtml5Action(this));
        add(fileMenu, new ExportBase64Action(this));
        JMenu samples = menu("menuExemples");
        for (String sample : SAMPLES)
            samples.add(new OpenSampleAction(this, sample));
        fileMenu.add(samples);
        add(viewMenu, new ChooseBackgroundImageAction(this));
        add(viewMenu, new RemoveBackgroundImageAction(this));
        backgroundImageMenuItem = new JCheckBoxMenuItem(new ToggleBackgroundImageAction(this));
        backgroundImageMenuItem.setSelected(true);
        viewMenu.add(backgroundImageMenuItem);
        add(viewMenu, new ElementaryLevelAction(this));
        add(viewMenu, new MediumLevelAction(this));
        add(viewMenu, new AdvancedNoComplexLevelAction(this));
        add(viewMenu, new AdvancedComplexLevelAction(this));
        add(viewMenu, new BaseFigureAction(this));
        add(helpMenu, new HelpAction(this));
        add(helpMenu, new HelpOnlineAction(this));
        add(helpMenu, new AboutAction(this));
        defaultLevels();
        readPreferences();
        rebuildToolBar(null);
    }

    /**
     * The commands of the levels before the preferences change them: the complex numbers come
     * at the last level, the macros and constructions at the advanced ones, the calculations,
     * frames and loci after the elementary one.
     */
    private void defaultLevels() {
        java.util.List<JMenu> notMedium = java.util.List.of(macroMenu, constructionMenu);
        java.util.List<JMenu> notElementary = java.util.List.of(calculationMenu, frameMenu, locusMenu, macroMenu,
                constructionMenu);
        for (int i = 0; i < getJMenuBar().getMenuCount(); i++)
            for (java.awt.Component c : getJMenuBar().getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof ToolAction) {
                    ToolAction command = (ToolAction) ((JMenuItem) c).getAction();
                    boolean complex = command.getClass().getSimpleName()
                            .matches(".*(Complex|RealPart|ImaginaryPart|Argument|Module|Affix).*");
                    JMenu m = getJMenuBar().getMenu(i);
                    activeLevelDocs[0].setToolAllowed(command.getCommandId(), !complex && !notElementary.contains(m));
                    activeLevelDocs[1].setToolAllowed(command.getCommandId(), !complex && !notMedium.contains(m));
                    activeLevelDocs[2].setToolAllowed(command.getCommandId(), !complex);
                }
    }

    /**
     * The folder the program's classes were loaded from, ending with a separator; the local help
     * lies under it, in the folder of the language.
     */
    public String getClassDirectory() {
        try {
            File f = new File(MainFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return (f.isFile() ? f.getParentFile() : f).getAbsolutePath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the figure of the given resource, under the folder of the classes; an empty figure
     * when it cannot be read.
     */
    public CMathGrafDoc loadDocumentResource(String path) {
        CMathGrafDoc doc = new CMathGrafDoc(this);
        try (java.io.InputStream in = MainFrame.class.getResourceAsStream(path)) {
            doc.read(new tasks.DataReader(in));
        } catch (Exception e) {
            doc = new CMathGrafDoc(this);
            doc.width = DocumentView.defaultWidth;
            doc.height = DocumentView.defaultHeight;
        }
        return doc;
    }

    /**
     * Puts the base figure into the new document, when one was chosen and can be read.
     */
    public void loadBaseFigure(CMathGrafDoc doc) {
        if (baseFigurePath.isEmpty())
            return;
        try (java.io.FileInputStream in = new java.io.FileInputStream(baseFigurePath)) {
            doc.read(new tasks.DataReader(in));
        } catch (java.io.IOException e) {
            doc.figure.initialize();
            showWarning(translate("ch35"));
        }
    }

    /**
     * Shows in the menus and the tool bar only the commands that the figure and the active level
     * both allow; a null figure allows all.
     */
    public void rebuildToolBar(CMathGrafDoc doc) {
        for (int i = 0; i < getJMenuBar().getMenuCount(); i++)
            for (java.awt.Component c : getJMenuBar().getMenu(i).getMenuComponents())
                if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof ToolAction)
                    c.setVisible(isAllowed(doc, (ToolAction) ((JMenuItem) c).getAction()));
        for (java.awt.Component c : toolBar.getComponents())
            if (c instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) c).getAction() instanceof ToolAction)
                c.setVisible(isAllowed(doc, (ToolAction) ((javax.swing.AbstractButton) c).getAction()));
    }

    private boolean isAllowed(CMathGrafDoc doc, ToolAction command) {
        int id = command.getCommandId();
        return (doc == null || doc.isToolAllowed(id)) && activeLevelDocs[level].isToolAllowed(id);
    }

    /**
     * Reads the preferences kept in the user's home, when there are some.
     */
    public void readPreferences() {
        java.util.Properties p = new java.util.Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(preferencesFile)) {
            p.load(in);
        } catch (java.io.IOException e) {
            return;
        }
        try {
            exportRatio = Double.parseDouble(p.getProperty("exportRatio", "1"));
            systemFontSizeDelta = Integer.parseInt(p.getProperty("fontSizeDelta", "0"));
            level = Math.max(0, Math.min(activeLevelDocs.length - 1, Integer.parseInt(p.getProperty("level", "0"))));
            for (int i = 0; i < activeLevelDocs.length; i++)
                activeLevelDocs[i].setForbiddenTools(p.getProperty("level" + i, null));
        } catch (NumberFormatException ignored) {
        }
        language = p.getProperty("language", language);
        baseFigurePath = p.getProperty("baseFigure", baseFigurePath);
    }

    /**
     * Keeps the preferences in the user's home for the next runs.
     */
    public void writePreferences() {
        java.util.Properties p = new java.util.Properties();
        p.setProperty("exportRatio", Double.toString(exportRatio));
        p.setProperty("fontSizeDelta", Integer.toString(systemFontSizeDelta));
        p.setProperty("level", Integer.toString(level));
        p.setProperty("language", language);
        p.setProperty("baseFigure", baseFigurePath);
        for (int i = 0; i < activeLevelDocs.length; i++)
            p.setProperty("level" + i, activeLevelDocs[i].getForbiddenTools());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(preferencesFile)) {
            p.store(out, null);
        } catch (java.io.IOException e) {
            showWarning(translate("ch45"));
        }
    }

    private void add(JMenu menu, ToolAction command) {
        menu.add(command).setIcon(command.scaledIcon);
        if (command.icon != null)
            toolBar.add(command);
    }

    private static JMenu menu(String key) {
        return new JMenu(translate(key));
    }

    /**
     * The text of the given key; a key that has no text is shown as it is.
     */
    public static String translate(String key) {
        try {
            return MESSAGES.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * The ratio of a view of the given size to the default figure size, capped at 1 before the
     * screen's scale.
     */
    public static double computeCappedSizeRatio(int width, int height) {
        return Math.min(1.0, Math.min(width / 800.0, height / 600.0)) * scale;
    }

    /**
     * Asks the user a yes or no question; true for yes.
     */
    public boolean confirm(String message) {
        return JOptionPane.showConfirmDialog(this, message, translate("titreFenetre"),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void showWarning(String message) {
        JOptionPane.showMessageDialog(this, message, translate("titreFenetre"), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The figure window in front, or null.
     */
    public DocumentView getSelectedFrame() {
        JInternalFrame f = desktop.getSelectedFrame();
        return (f instanceof DocumentView) ? (DocumentView) f : null;
    }

    public int nextFrameNumber() {
        return ++frameNumber;
    }

    public int frameCount() {
        int n = 0;
        for (JInternalFrame f : desktop.getAllFrames())
            if (f instanceof DocumentView)
                n++;
        return n;
    }

    /**
     * True when a window of the given size fits on the desktop at the next cascade place; the
     * place moves on for the next window.
     */
    public boolean fitsInWindow(Dimension d) {
        cascadeX = (frameCount() % 10) * 20;
        cascadeY = cascadeX;
        return cascadeX + d.width <= desktop.getWidth() && cascadeY + d.height <= desktop.getHeight();
    }

    /**
     * The window of the figure of the given file, or null.
     */
    public DocumentView findFrameByPath(String path) {
        for (JInternalFrame f : desktop.getAllFrames())
            if (f instanceof DocumentView && path.equals(((DocumentView) f).filePath))
                return (DocumentView) f;
        return null;
    }

    /**
     * Brings the window to the front.
     */
    public void bringToFront(DocumentView view) {
        try {
            view.setIcon(false);
            view.setSelected(true);
        } catch (PropertyVetoException ignored) {
        }
        view.toFront();
    }

    /**
     * Leaves the current tool: the mouse picks nothing until a command is chosen.
     */
    public void restoreToolPalette() {
        if (currentTool != captureTool)
            currentTool.deactivate();
        currentCommand = null;
        currentTool = captureTool;
        setMessage("");
    }

    public void setActiveCommand(ToolAction command) {
        if (currentCommand != null && currentCommand != command)
            previousTool = currentCommand;
    }

    /**
     * Unselects the buttons of the palette and closes their popups, but for the one given.
     */
    public void deselectToolGroupsExcept(StyleButton group) {
        for (StyleButton b : toolGroups)
            if (b != group) {
                b.hidePopup();
                b.setSelected(false);
            }
    }

    public void deselectAllToolGroups() {
        deselectToolGroupsExcept((StyleButton) null);
    }

    /**
     * The index of the palette button whose popup is open, or -1.
     */
    public int findVisibleToolGroup() {
        for (int i = 0; i < toolGroups.length; i++)
            if (toolGroups[i].popup != null && toolGroups[i].popup.isVisible())
                return i;
        return -1;
    }

    /** The scale of the palette's icons. */
    public double heightScale() {
        return scale;
    }

    /**
     * Deselects the tool groups, as the given command comes back into the hand.
     */
    public void deselectToolGroupsExcept(ToolAction command) {
        deselectAllToolGroups();
    }

    /**
     * Tells what the current tool expects, in the selected figure window.
     */
    public void setMessage(String message) {
        if (getSelectedFrame() != null)
            getSelectedFrame().hintBar.setText(message);
    }

    /**
     * Computes the selected figure again and repaints it.
     */
    public void refreshDisplay() {
        if (getSelectedFrame() != null)
            getSelectedFrame().refreshFigure();
    }

    /**
     * Takes the last objects of the selected figure away, as many as given.
     */
    public void undoSteps(int count) {
        CListeObjets objects = getSelectedFrame().objects;
        for (int i = 0; i < count && objects.size() > 0; i++)
            objects.remove(objects.size() - 1);
        getSelectedFrame().refreshFigure();
    }

    /**
     * The construction of the program's resources of the given file name, or null when it
     * cannot be read.
     */
    public CPrototype loadPrototype(String name) {
        CPrototype prototype = new CPrototype();
        try (java.io.InputStream in = MainFrame.class.getResourceAsStream("constructions/" + name)) {
            if (in == null)
                throw new IOException(name);
            prototype.readFrom(new tasks.DataReader(in));
        } catch (IOException e) {
            showWarning(translate("ch35"));
            return null;
        }
        return prototype;
    }

    public void undo() {
        getSelectedFrame().history.undo();
    }

    public Color currentColor() {
        return color;
    }

    public DefaultStyle currentLineStyle() {
        return lineStyle;
    }

    /** The thickness of the line of new angle marks, in pixels: 2 for the thick style. */
    public int currentMarkThickness() {
        return (markStyle & 2) != 0 ? 2 : 1;
    }

    public int currentFillStyle() {
        return selectedHatch;
    }

    /** Makes the colour that of new objects, shown in the palette. */
    public void setDefaultStyle(Color c) {
        color = c;
        palette.select(c);
    }

    /** Makes the line style that of new objects, shown in the palette. */
    public void setDefaultStyle(DefaultStyle s) {
        lineStyle = s;
        palette.select(s);
    }

    /** Makes the opacity that of new see-through surfaces. */
    public void setLevelDisplay(int opacity) {
        levelDisplay = opacity;
    }

    /** The name of a new image point: none. */
    public String getNewPointName() {
        return "";
    }

    /**
     * Adds a free point to the selected figure, named when named is set, as one step of the
     * history.
     */
    public CPointAncetre createPoint(double x, double y, boolean named) {
        CListeObjets objects = getSelectedFrame().objects;
        CPointBase p = new CPointBase(objects, null, false, currentColor(), false, 0, 0, false,
                named ? objects.nextName(false) : "", indexFontSizeNames, pointShape, true, x, y, false);
        addGraphicObject(p);
        getSelectedFrame().history.record(null);
        return p;
    }

    /**
     * Shows or hides the palette, at the left of the window.
     */
    public void setWestPanelVisible(boolean visible) {
        palette.setVisible(visible);
    }

    /**
     * Deletes the last objects of the selected figure, as one step of the history.
     */
    public void removeLast(int count) {
        DocumentView view = getSelectedFrame();
        for (int i = 0; i < count; i++)
            view.objects.remove(view.objects.size() - 1);
        view.history.record(null);
        view.refreshFigure();
    }

    /**
     * Adds the object to the selected figure and computes it.
     */
    public void addGraphicObject(CElementBase e) {
        getSelectedFrame().objects.addObject(e);
    }

    public void addPreviewElement(CElementBase e) {
        clipboardObjects.addObject(e);
    }

    /**
     * Adds the object to the selected figure, as one step of the history, unless the figure
     * has one that stands for the same thing.
     */
    public boolean tryAddElement(CElementBase e) {
        DocumentView view = getSelectedFrame();
        if (view.objects.hasEquivalent(e)) {
            view.statusBar.showMessage(translate("messageObjetExistant"));
            return false;
        }
        addGraphicObject(e);
        view.history.record(null);
        view.refreshFigure();
        return true;
    }

    /**
     * Deletes from the selected figure the object and those built on it, as one step of the
     * history.
     */
    public void deleteWithDependents(CElementBase e) {
        DocumentView view = getSelectedFrame();
        for (int i = view.objects.size() - 1; i >= 0; i--)
            if (view.objects.get(i).dependsOn(e))
                view.objects.remove(i);
        view.history.record(translate("chaineOutil16"));
        view.refreshFigure();
    }

    /**
     * Adds the image that a transformation tool made, as one step of the history with the point
     * images and the transformation added before it; when the image is null or the figure has
     * one that stands for the same thing, the point images added for it are taken back, and the
     * transformation too when nothing follows it.
     * @param added how many point images were added for the image
     */
    public boolean tryAddTransformed(CElementGraphique e, int added, CTransformation transformation) {
        DocumentView view = getSelectedFrame();
        if (e != null)
            e.refresh();
        if (e == null || view.objects.hasEquivalent(e)) {
            for (int i = 0; i < added; i++)
                view.objects.remove(view.objects.size() - 1);
            if (view.objects.size() > 0 && view.objects.get(view.objects.size() - 1) == transformation)
                view.objects.remove(transformation);
            view.statusBar.showMessage(translate("messageObjetExistant"));
            view.refreshFigure();
            return false;
        }
        addGraphicObject(e);
        view.history.record(null);
        view.refreshFigure();
        return true;
    }

    /**
     * Closes the figure window, after asking when its changes would be lost.
     */
    public void closeFrame(DocumentView view) {
        if (view.document.modified && !confirm(translate("messageFigureModifiee") + " " + view.getTitle()))
            return;
        if (view == getSelectedFrame())
            restoreToolPalette();
        for (int i = windowMenu.getMenuComponentCount() - 1; i >= 0; i--)
            if (windowMenu.getMenuComponent(i) instanceof FigureFrameEntry
                    && ((FigureFrameEntry) windowMenu.getMenuComponent(i)).documentView == view)
                windowMenu.remove(i);
        view.dispose();
    }

    /**
     * Quits, after asking for each figure whose changes would be lost.
     */
    public void tryExit() {
        for (JInternalFrame f : desktop.getAllFrames())
            if (f instanceof DocumentView) {
                closeFrame((DocumentView) f);
                if (!f.isClosed() && f.isDisplayable())
                    return;
            }
        dispose();
        System.exit(0);
    }

    /**
     * Starts the macro that the figure runs when it opens, its first one, with the tools put
     * back.
     */
    public void startMacroExecution() {
        restoreToolPalette();
        DocumentView view = getSelectedFrame();
        for (int i = 0; view != null && i < view.objects.size(); i++)
            if (view.objects.get(i) instanceof CMacro) {
                view.runMacro((CMacro) view.objects.get(i));
                return;
            }
    }

    /**
     * Builds the panels of the macros of the figure again.
     */
    public void rebuildMacroPanels(CMathGrafDoc doc) {
        validate();
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }

    /**
     * A command that no command class offers, with an id of its own, which the levels of the
     * interface tell apart.
     */
    private static class OfferedAction extends ToolAction {
        private final int id;

        OfferedAction(int id, MainFrame owner, AbstractTool tool, String name, String tooltip, String path,
                      javax.swing.KeyStroke accelerator, boolean persistent) {
            super(owner, tool, name, tooltip, path, accelerator, persistent);
            this.id = id;
        }

        @Override
        public int getCommandId() {
            return id;
        }
    }
}
