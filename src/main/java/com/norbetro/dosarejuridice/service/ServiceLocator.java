package com.norbetro.dosarejuridice.service;

/**
 * Each getter creates its service on first call and returns that same instance afterwards.
 */
public final class ServiceLocator {
    
    private ProcedureService procedureService;
    
    private CategoryService categoryService;
    
    private CaseService caseService;
    
    private ItemService itemService;
    
    private TypeService typeService;
    
    private AppealService appealService;
    
    private HearingService hearingService;
    
    private StageService stageService;
    
    private CourtService courtService;
    
    private RoleService roleService;
    
    private StatusService statusService;
    
    private ReferenceService referenceService;
    
    
    private ActService actService;
    
    private ContactService contactService;
    
    /**
     * Every getter below follows this pattern; a new service needs a field and a getter in the
     * same form.
     */
    public final ProcedureService getProcedureService() {
        if (this.procedureService == null) {
            this.procedureService = new ProcedureService();
        }
        return this.procedureService;
        
    }
    
    public final ReferenceService getReferenceService() {
        if (this.referenceService == null) {
            this.referenceService = new ReferenceService();
        }
        return this.referenceService;
        
    }
    
    public final CategoryService getCategoryService() {
        if (this.categoryService == null) {
            this.categoryService = new CategoryService();
        }
        return this.categoryService;
        
    }
    
    public final CaseService getCaseService() {
        if (this.caseService == null) {
            this.caseService = new CaseService();
        }
        return this.caseService;
        
    }
    
    public final ItemService getItemService() {
        if (this.itemService == null) {
            this.itemService = new ItemService();
        }
        return this.itemService;
    }
    
    public final TypeService getTypeService() {
        if (this.typeService == null) {
            this.typeService = new TypeService();
        }
        return this.typeService;
    }
    
    public final AppealService getAppealService() {
        if (this.appealService == null) {
            this.appealService = new AppealService();
        }
        return this.appealService;
    }
    
    public final HearingService getHearingService() {
        if (this.hearingService == null) {
            this.hearingService = new HearingService();
        }
        return this.hearingService;
    }
    
    public final StageService getStageService() {
        if (this.stageService == null) {
            this.stageService = new StageService();
        }
        return this.stageService;
        
    }
    
    public final CourtService getCourtService() {
        if (this.courtService == null) {
            this.courtService = new CourtService();
        }
        return this.courtService;
    }
    
    public final RoleService getRoleService() {
        if (this.roleService == null) {
            this.roleService = new RoleService();
        }
        return this.roleService;
    }
    
    public final StatusService getStatusService() {
        if (this.statusService == null) {
            this.statusService = new StatusService();
        }
        return this.statusService;
        
    }
    
    public final ActService getActService() {
        if (this.actService == null) {
            this.actService = new ActService();
        }
        return this.actService;
        
    }
    
    public final ContactService getContactService() {
        if (this.contactService == null) {
            this.contactService = new ContactService();
        }
        return this.contactService;
        
    }
    
}
