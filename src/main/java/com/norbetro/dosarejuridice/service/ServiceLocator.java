/*
 * Creates each service on first request and keeps it, so one locator hands out a single instance
 * of every service class. Each service in turn builds its DAOs in its field initializers, so a
 * getter that is never called creates no DAOs. The service constructors are protected, so code
 * outside this package obtains services through a locator. Each new ServiceLocator starts with
 * every field null and builds its own services independently of other locators.
 */
package com.norbetro.dosarejuridice.service;

public final class ServiceLocator {
    
    /**
     * Each field below stays null until its getter first runs, then holds that service for the
     * locator's lifetime, since nothing else assigns it.
     */
    private CaleAtacService caleAtacService;
    
    private CategoryService categoryService;
    
    private CaseService caseService;
    
    private InstitutionService institutionService;
    
    private CountyService countyService;
    
    private PartyService partyService;
    
    private HearingService hearingService;
    
    private StageService stageService;
    
    private ActionService actionService;
    
    private ActionTypeService actionTypeService;
    
    private NotificationService notificationService;
    
    private DeletedCaseService deletedCaseService;
    
    
    private LastCheckService lastCheckService;
    
    private LastDosarCheckService lastDosarCheckService;
    
    /**
     * The null check means creation happens once per locator; later calls return the stored
     * instance, and every getter below follows the same pattern.
     */
    public final CaleAtacService getCaleAtacService() {
        if (this.caleAtacService == null) {
            this.caleAtacService = new CaleAtacService();
        }
        return this.caleAtacService;
        
    }
    
    public final DeletedCaseService getDeletedCaseService() {
        if (this.deletedCaseService == null) {
            this.deletedCaseService = new DeletedCaseService();
        }
        return this.deletedCaseService;
        
    }
    
    public final CategoryService getCategoryService() {
        if (this.categoryService == null) {
            this.categoryService = new CategoryService();
        }
        return this.categoryService;
        
    }
    
    /**
     * The CaseService built here creates four DAOs at once, including its own AppealDao and
     * SedintaDao, separate from those held by CaleAtacService and HearingService.
     */
    public final CaseService getCaseService() {
        if (this.caseService == null) {
            this.caseService = new CaseService();
        }
        return this.caseService;
        
    }
    
    public final InstitutionService getInstitutionService() {
        if (this.institutionService == null) {
            this.institutionService = new InstitutionService();
        }
        return this.institutionService;
    }
    
    public final CountyService getCountyService() {
        if (this.countyService == null) {
            this.countyService = new CountyService();
        }
        return this.countyService;
    }
    
    public final PartyService getPartyService() {
        if (this.partyService == null) {
            this.partyService = new PartyService();
        }
        return this.partyService;
    }
    
    /**
     * HearingService gets a SedintaDao instance distinct from the one inside CaseService.
     */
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
    
    public final ActionService getActionService() {
        if (this.actionService == null) {
            this.actionService = new ActionService();
        }
        return this.actionService;
    }
    
    public final ActionTypeService getActionTypeService() {
        if (this.actionTypeService == null) {
            this.actionTypeService = new ActionTypeService();
        }
        return this.actionTypeService;
    }
    
    public final NotificationService getNotificationService() {
        if (this.notificationService == null) {
            this.notificationService = new NotificationService();
        }
        return this.notificationService;
        
    }
    
    public final LastCheckService getLastCheckService() {
        if (this.lastCheckService == null) {
            this.lastCheckService = new LastCheckService();
        }
        return this.lastCheckService;
        
    }
    
    public final LastDosarCheckService getLastDosarCheckService() {
        if (this.lastDosarCheckService == null) {
            this.lastDosarCheckService = new LastDosarCheckService();
        }
        return this.lastDosarCheckService;
        
    }
    
}
